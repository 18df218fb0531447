/*
 * Presents one learning resource, identified by its id, by merging three sources. These are a
 * Realm-cached row, that row's JSON decoded into a VoxyResource, and an in-memory VoxyResource
 * built by a secondary constructor. A Realm query opened at construction keeps the cached copies
 * current and forwards each row's loading state to every subscriber of subscribeOnLoading. The
 * getters and image setters prefer cached data and fall back to the in-memory resource or remote
 * URLs. The init*Lab methods copy activity-lab payloads into public fields and, for picture hunts,
 * into the supplied resource.
 */
package com.fennotra.news.datalayer

import android.content.Context
import android.net.Uri
import android.graphics.BitmapFactory
import android.widget.ImageView

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fennotra.news.AppController
import com.fennotra.news.mixin.BlurBuilder
import com.fennotra.news.mixin.ImageInteractor
import com.fennotra.news.mixin.Utility
import com.fennotra.news.mixin.Vars
import com.fennotra.news.mixin.fixHttp
import com.fennotra.news.mixin.fromBase64
import com.fennotra.news.mixin.json
import com.fennotra.news.mixin.postDelayed
import com.fennotra.news.model.ActivityLab
import com.fennotra.news.model.CatalogResource
import com.fennotra.news.model.DistractorItem
import com.fennotra.news.model.HotSpot
import com.fennotra.news.model.MediaResource
import com.fennotra.news.model.Quiz
import com.fennotra.news.model.Transcript
import com.fennotra.news.model.VoxyResource
import com.fennotra.news.model.VoxyString
import com.fennotra.news.model.activityLabActivities.infoMatch.ActivityLabKeyword
import com.fennotra.news.model.activityLabActivities.infoMatch.InfoMatchCapabilities
import com.fennotra.news.model.activityLabActivities.infoMatch.InfoMatchLab
import com.fennotra.news.model.activityLabActivities.infoMatch.InfoMatchQuestion
import com.fennotra.news.model.activityLabActivities.meaningMatch.MeaningMatchLab
import com.fennotra.news.model.activityLabActivities.pictureHunt.PictureHuntCapabilities
import com.fennotra.news.model.activityLabActivities.pictureHunt.PictureHuntLab
import com.fennotra.news.model.activityLabActivities.pronunciation.PronunciationLab
import com.fennotra.news.model.activityLabActivities.readingQuiz.ReadingQuizCapabilities
import com.fennotra.news.model.activityLabActivities.readingQuiz.ReadingQuizLab
import com.fennotra.news.model.activityLabActivities.readingQuiz.ReadingQuizQuestion
import com.fennotra.news.model.activityLabActivities.writing.WritingExample
import com.fennotra.news.model.activityLabActivities.writing.WritingLab
import com.fennotra.news.view.activities.VoxyActivityFragment

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

import java.util.Locale

import kotlinx.serialization.decodeFromString

import timber.log.Timber

class ResourceHelperRx(val id: String) {
    /**
     * Latest Realm row for this id, set by the Realm listener and seeded from dataHelper at
     * construction; null when no row exists.
     */
    private var cachedResource: CachedVoxyResource? = null
    /**
     * The cached row's resourceJson decoded into a VoxyResource, cleared when the row disappears
     * and rebuilt lazily by getResourceNullable.
     */
    private var doubleCachedResource: VoxyResource? = null
    /**
     * Resource supplied through a secondary constructor, used only when no decoded cached copy
     * exists.
     */
    private var notCachedResource: VoxyResource? = null
    var levelName = ""
    /**
     * Live emitters of subscribeOnLoading, added on subscribe and removed on dispose.
     */
    private val emitter = mutableListOf<ObservableEmitter<Int>>()
    /**
     * Each subscriber adds its own emitter to the list until it disposes its subscription, so later
     * Realm changes reach every current subscriber.
     */
    val subscribeOnLoading: Observable<Int> = Observable.create { e ->
        emitter.add(e)
        // Removing the emitter on dispose keeps the listener from pushing to disposed subscribers.
        e.setCancellable { emitter.remove(e) }
    }

    /**
     * Secondary constructors run after the init block, so the Realm subscription already exists
     * when the fallback resource is set.
     */
    constructor(resource: VoxyResource) : this(resource.id) {
        this.notCachedResource = resource
    }

    /**
     * Builds a minimal fallback carrying only id, title and photo URL from the media item.
     */
    constructor(resource: MediaResource) : this(resource.id) {
        notCachedResource = VoxyResource().apply {
            id = resource.id
            title = resource.title
            photoUrl = resource.image
        }
        levelName = resource.levelName
    }

    /**
     * The id string comes from labId.toString(), so a null labId gives the id "null", while the
     * VoxyResource id is only set when labId is non-null.
     */
    constructor(resource: ActivityLab) : this(resource.labId.toString()) {
        val voxyResource = VoxyResource().apply {
            resource.labId?.let { id = it }
            title = resource.title
            intro = resource.intro
            photoUrls?.apply {
                imgresPreview = resource.backgroundImage.toString()
            }
        }
        notCachedResource = voxyResource
        levelName = resource.levelName.toString()
    }

    /**
     * Only the id is copied, so the other fields of the fallback keep their VoxyResource defaults
     * until a cached row appears.
     */
    constructor(resource: CatalogResource) : this(resource.objectId!!) {
        notCachedResource = VoxyResource().apply {
            id = resource.objectId
        }
    }

    fun addSubscription(toDo: () -> Unit): Disposable =
        subscribeOnLoading.subscribe({ toDo.invoke() }, {})

    /**
     * Holds the Realm subscription opened by init(); unsubscribe() disposes it.
     */
    private lateinit var disposable: Disposable

    init {
        init()
        // Seeds the cache synchronously, so getters have data before the Realm flowable delivers
        // anything.
        cachedResource = AppController.get().dataHelper.getResource(id)
    }

    fun init() {
        // Each Realm result for this id refreshes both caches and pushes the row's loadingState to
        // all subscribers.
        disposable = AppController.get().realm.where(CachedVoxyResource::class.java)
            .equalTo("id", id)
            .findAll()
            .asFlowable()
            .subscribe({ items ->
                if (items.isEmpty()) {
                    // An empty result clears both caches but sends nothing to subscribers, so
                    // getters fall back to notCachedResource.
                    cachedResource = null
                    doubleCachedResource = null
                    return@subscribe
                }
                cachedResource = items.first()
                // Decoding eagerly here replaces any stale copy decoded from an earlier row.
                doubleCachedResource = cachedResource?.resourceJson?.let { json.decodeFromString(it) }
                // Iterates over a copy because a subscriber reacting to onNext may dispose and
                // remove its emitter during the loop.
                emitter.toList().forEach {
                    it.onNext(items.first().loadingState)
                }
            }, { e ->
                FirebaseCrashlytics.getInstance().recordException(e)
                Timber.e(e)
                // On a Realm error the failure is recorded and logged, and the subscription is
                // reopened after a delay of 20, with no limit on retries.
                postDelayed(20) {
                    init()
                }
            })
    }

    fun getResource(): VoxyResource? = getResourceNullable()

    /**
     * Decodes the cached JSON at most once per row; the result wins over notCachedResource, which
     * is returned only when nothing is cached or decoded.
     */
    private fun getResourceNullable(): VoxyResource? {
        if (doubleCachedResource == null) {
            doubleCachedResource = cachedResource?.resourceJson?.let {
                json.decodeFromString(it)
            }
        }
        return doubleCachedResource ?: notCachedResource
    }

    /**
     * Reports PART_CACHED when no cached row exists, including before the first Realm delivery.
     */
    fun getLoadingState(): Int = cachedResource?.loadingState ?: CachedVoxyResource.PART_CACHED

    fun getTitle(): String {
        val resource = getResource()
        return resource?.title ?: ""
    }

    fun getIntro(): String {
        val resource = getResource()
        return resource?.intro ?: ""
    }

    fun getQuiz(): List<Quiz> {
        val resource = getResource()
        // Returns a copy, so callers cannot change the resource's quiz list.
        return resource?.quiz?.toList() ?: emptyList()
    }

    fun getTimestampQuiz(): List<Quiz> {
        val resource = getResource()
        return resource?.timestampQuiz ?: mutableListOf()
    }

    fun getType(): String? {
        val resource = getResource()
        return resource?.type
    }

    fun getHotspots(): Array<HotSpot> {
        val resource = getResource()
        return resource?.hotspots ?: arrayOf()
    }

    fun getVideoUri(): Uri? {
        // A cached video value wins over the resource's remote videoRawUrl; with neither, the
        // result is null.
        val url = cachedResource?.video ?: getResource()?.videoRawUrl?.url
        return if (url != null) Uri.parse(url) else null
    }

    fun getAudio(): String? {
        val audio = cachedResource?.audio

        // An empty cached value is treated like a missing one, so the resource's audioUrl is
        // formatted and returned instead.
        return if (audio.isNullOrEmpty()) {
            Utility.formatUrl(getResource()?.audioUrl)
        } else {
            audio
        }
    }

    fun getDuration(): Double? {
        val resource = getResource()
        return resource?.duration
    }

    fun getStrings(): List<VoxyString> {
        val resource = getResource()
        return resource?.strings ?: mutableListOf()
    }

    fun getAudioUrlForString(string: VoxyString): String? {
        // Looks for a cached audio entry whose url equals the string's audioUrl and returns its
        // file; otherwise the original URL is kept. fixHttp is applied in both cases.
        return (cachedResource?.stringsAudio?.firstOrNull { it.url == string.audioUrl }?.file
            ?: string.audioUrl)?.fixHttp()
    }

    /**
     * Same lookup as the VoxyString overload, for distractor items.
     */
    fun getAudioUrlForString(string: DistractorItem): String? {
        return (cachedResource?.stringsAudio?.firstOrNull { it.url == string.audioUrl }?.file
            ?: string.audioUrl)?.fixHttp()
    }

    fun getResourceType(): Vars.EResourceType {
        // A null type, or any type matching none of the four listed values, is treated as VIDEO.
        return when (getType()) {
            Vars.EResourceType.ARTICLE.toString() -> Vars.EResourceType.ARTICLE
            Vars.EResourceType.MUSIC.toString() -> Vars.EResourceType.MUSIC
            Vars.EResourceType.IMAGE.toString() -> Vars.EResourceType.IMAGE
            Vars.EResourceType.POI.toString() -> Vars.EResourceType.POI
            else -> Vars.EResourceType.VIDEO
        }
    }

    /**
     * A cached base64 preview is decoded and set synchronously; otherwise ImageInteractor loads
     * the remote preview URL. A null withGrayPlaceholder counts as true, and exceptions are
     * recorded and then swallowed.
     */
    fun setImgPreview(view: ImageView, withGrayPlaceholder: Boolean? = true) {
        try {
            if (cachedResource?.imgresPreview == null) {
                ImageInteractor.setImage(
                    url = getResource()?.photoUrls?.imgresPreview,
                    view = view,
                    withGrayPlaceholder = withGrayPlaceholder ?: true
                )
            } else {
                cachedResource?.imgresPreview?.fromBase64().let {
                    view.setImageBitmap(BitmapFactory.decodeByteArray(it, 0, it?.size ?: 0))
                }
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Same source choice as setImgPreview. A cached preview is blurred here with BlurBuilder,
     * while a remote one is blurred by ImageInteractor.
     */
    fun setBlurredImgPreview(view: ImageView, context: Context) {
        try {
            if (cachedResource?.imgresPreview == null) {
                ImageInteractor.setImage(
                    url = getResource()?.photoUrls?.imgresPreview,
                    view = view,
                    withGrayPlaceholder = true,
                    blurred = true,
                    context = context
                )
            } else {
                cachedResource?.imgresPreview?.fromBase64().let {
                    val bitmap =
                        BitmapFactory.decodeByteArray(it, 0, it?.size ?: 0)
                    val blurBuilder = BlurBuilder()
                    view.setImageBitmap(blurBuilder.blur(context, bitmap))
                }
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Prefers the cached base64 photo over photoUrl; only OutOfMemoryError is caught and recorded
     * here.
     */
    fun setPhotoUrl(view: ImageView) {
        try {
            if (cachedResource?.photo == null) {
                ImageInteractor.setImage(url = getResource()?.photoUrl, view = view, withGrayPlaceholder = true)
            } else {
                cachedResource?.photo?.fromBase64().let {
                    view.setImageBitmap(BitmapFactory.decodeByteArray(it, 0, it?.size ?: 0))
                }
            }
        } catch (e: OutOfMemoryError) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Returns the first transcript line or body sentence that contains the keyword, or an empty
     * string when nothing matches.
     */
    fun getContextForKeyword(text: String): String {
        // Lowercased with the default locale, so the matches in every branch ignore case.
        val keyword = text.lowercase(Locale.getDefault())

        var sentence: String? = null
        when {
            getResourceType() == Vars.EResourceType.POI -> {
                sentence = getConversationTranscript().firstOrNull { item ->
                    item.text.lowercase(Locale.getDefault()).contains(keyword)
                }?.text
            }
            getResourceType() == Vars.EResourceType.MUSIC -> {
                sentence = getMusicTranscript().firstOrNull { item ->
                    item.text.lowercase(Locale.getDefault()).contains(keyword)
                }?.text
            }
            // For other types, the body is split only when getIndexForKeyword finds the keyword in
            // it.
            VoxyActivityFragment.getIndexForKeyword(StringBuilder(getBody()), keyword) >= 0 -> {

                // The split happens after sentence-ending punctuation followed by whitespace, so
                // "One. Two!  Three" yields "One.", "Two!" and "Three".
                val sentencesList =
                    getBody().split("(?<=[.!?])\\s+".toRegex()).dropLastWhile { it.isEmpty() }

                sentence = sentencesList.firstOrNull { it.lowercase(Locale.getDefault()).contains(keyword) }
            }
        }
        return sentence ?: ""
    }

    /**
     * POI lines become "name: text", for example "A: Hi\n\n", and music lines are the text alone.
     * Every line is followed by a blank line, and any other type returns the raw body.
     */
    fun getBody(): String {
        return when {
            getResourceType() == Vars.EResourceType.POI -> {
                val stringBuilder = StringBuilder()
                getConversationTranscript().forEach {
                    val name = it.name
                    stringBuilder.append("$name: ${it.text}\n\n")
                }
                stringBuilder.toString()
            }
            getResourceType() == Vars.EResourceType.MUSIC -> {
                val stringBuilder = StringBuilder()
                getMusicTranscript().forEach {
                    stringBuilder.append("${it.text}\n\n")
                }
                stringBuilder.toString()
            }
            else -> getResource()?.body ?: ""
        }
    }

    /**
     * Filled lazily from the resource transcript. The getter returns this same mutable list, so
     * changes made by callers persist.
     */
    private var conversationTranscript = mutableListOf<Transcript>()

    /**
     * Replaces the cached list; if the new list is empty, the next get refills it from the
     * resource.
     */
    fun setConversationTranscript(transcript: MutableList<Transcript>) {
        this.conversationTranscript = transcript
    }

    fun getConversationTranscript(): MutableList<Transcript> {
        // Refills only while the list is empty, so it copies the resource transcript once and
        // later calls return the same list.
        if (conversationTranscript.isEmpty()) {
            getResource()?.transcript!!.forEach {
                conversationTranscript.add(it)
            }
        }
        return conversationTranscript
    }

    /**
     * Kept apart from conversationTranscript, with the same lazy one-time fill.
     */
    private var musicTranscript = mutableListOf<Transcript>()

    private fun getMusicTranscript(): MutableList<Transcript> {
        if (musicTranscript.isEmpty()) {
            (getResource()?.transcript as ArrayList<Transcript>?)!!.forEach {
                musicTranscript.add(it)
            }
        }
        return musicTranscript
    }

    /**
     * Swapping in an already-disposed Disposable stops later Realm updates from reaching the
     * caches and keeps later calls harmless.
     */
    fun unsubscribe() {
        disposable.dispose()
        disposable = Disposables.disposed()
    }

    fun deleteIt() {
        // Hands the id to dataHelper to move the resource back to the part-cached state.
        AppController.get().dataHelper.moveResourceToPartCached(id)
    }

    fun cacheIt() {
        // Does nothing when no resource is available.
        val resource = getResource()
        resource?.let {
            AppController.get().dataHelper.cacheResourceForPractice(it)
        }
    }

    fun isThereUserExperience(): Boolean {
        val userExperience = AppController.get().dataHelper.getUserExperience(id)

        // A null or empty result from dataHelper means no user experience.
        return !userExperience.isNullOrEmpty()
    }

    // activityLab
    var activityLabResourceBody: String? = ""
    /**
     * Lab fields start empty or null and are filled by the init*Lab method matching the lab type.
     */
    var activityLabKeywords: List<ActivityLabKeyword>? = emptyList()
    var activityLabResourceCopyright: String? = ""
    var activityLabDatePublished: String? = ""
    /**
     * Each init*Lab method sets this, using an empty string when the service id is null.
     */
    var idFromService = ""
    var infoMatchCapabilities: InfoMatchCapabilities? = null
    var infoMatchQuestions: List<InfoMatchQuestion>? = emptyList()

    var readingQuizCapabilities: ReadingQuizCapabilities? = null
    val readingQuizQuestions = mutableListOf<ReadingQuizQuestion>()
    val readingQuizFeedbackToTranslation =
        mutableMapOf<String, String>()

    var pictureHuntCapabilities: PictureHuntCapabilities? = null

    var writingPrompt = ""
    var writingExamplesList: List<WritingExample>? = emptyList()

    var activityLabAuthor: String? = null
    var activityLabAudio: String? = null

    fun initInfoMatchLab(notCachedResource: VoxyResource, resource: InfoMatchLab) {
        idFromService = resource.idFromService ?: ""
        infoMatchCapabilities = resource.capabilities
        infoMatchCapabilities?.let {
            activityLabResourceBody = resource.capabilities?.body
            activityLabKeywords = it.keywords
            infoMatchQuestions = it.questions
        }

        activityLabResourceCopyright = resource.copyright
        activityLabDatePublished = resource.datePublished
        activityLabAudio = resource.capabilities?.audioUrl
    }

    fun initReadingQuizLab(
        notCachedResource: VoxyResource,
        resource: ReadingQuizLab,
        feedbackToTranslation: Map<String, String>
    ) {
        idFromService = resource.idFromService ?: ""
        readingQuizCapabilities = resource.capabilities
        if (readingQuizCapabilities != null) {
            activityLabKeywords = readingQuizCapabilities?.keywords
            // Questions and feedback translations are appended and merged into the existing
            // collections, so repeated calls accumulate entries.
            readingQuizCapabilities?.questions?.let { readingQuizQuestions.addAll(it) }
            this.readingQuizFeedbackToTranslation.putAll(feedbackToTranslation)
        }
        activityLabResourceBody = resource.capabilities?.text?.content
        activityLabAudio = resource.capabilities?.audio?.url
        activityLabResourceCopyright = resource.capabilities?.image?.source
        activityLabDatePublished = resource.datePublished
    }

    fun initPictureHuntLab(notCachedResource: VoxyResource, resource: PictureHuntLab) {
        idFromService = resource.idFromService ?: ""
        pictureHuntCapabilities = resource.capabilities
        val spots = mutableListOf<HotSpot>()
        // Each challenge destructures into a key and its items. It yields one VoxyString and one
        // HotSpot per item, so two items give one string and two hotspots sharing the key.
        pictureHuntCapabilities?.challenges?.forEach { challengeDTO ->
            challengeDTO.let { (key, completeItems) ->
                val string = VoxyString().apply {
                    id = resource.labId
                    this.key = key.toString()
                    text = key
                }

            // The string's definition and audioUrl end up holding the values of the challenge's
            // last item.
            completeItems.forEach { completeItem ->

                    if (string.definition != completeItem.definition) {
                        string.definition = completeItem.definition
                    }
                    if (string.audioUrl != completeItem.audioUrl) {
                        string.audioUrl = completeItem.audioUrl
                    }
                    spots.add(
                        HotSpot().apply {

                            this.key = key
                            this.ul = completeItem.spot.ul
                            this.lr = completeItem.spot.lr
                        }
                    )
                }
                // Strings are appended to the supplied resource, while its hotspots are replaced
                // below.
                notCachedResource.strings.add(string)
            }
        }
        // Hotspots from every challenge replace any existing array on the resource.
        notCachedResource.hotspots = spots.toTypedArray()
        activityLabResourceCopyright = resource.copyright
        activityLabDatePublished = resource.datePublished
    }

    fun initPronunciationLab(notCachedResource: VoxyResource, resource: PronunciationLab) {
        // Only the service id and keywords are taken from a pronunciation lab.
        idFromService = resource.idFromService ?: ""
        activityLabKeywords = resource.capabilities?.keywords
    }

    fun initMeaningMatchLab(notCachedResource: VoxyResource, resource: MeaningMatchLab) {
        idFromService = resource.idFromService ?: ""
        activityLabResourceCopyright = resource.capabilities?.image?.source
        activityLabDatePublished = resource.datePublished
        activityLabKeywords = resource.capabilities?.keywords
    }

    /**
     * The prompt is converted with toString and the examples list is stored as given.
     */
    fun initWritingLab(notCachedResource: VoxyResource, resource: WritingLab) {
        idFromService = resource.idFromService ?: ""
        activityLabKeywords = resource.capabilities?.keywords
        writingPrompt = resource.capabilities?.writingPrompt.toString()
        writingExamplesList = resource.capabilities?.writingExamples
    }
}
