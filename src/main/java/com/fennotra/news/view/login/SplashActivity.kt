/*
 * Decides where a launch goes. With a network, it fetches Remote Config values and may stop at a
 * blocking update dialog; without one, or when no update is needed or the fetch fails, it moves on
 * to runtime permissions. Once the permission request is answered, a link in the launch intent
 * opens the learner home through processDeepLink. Without a link, processUser routes by the cached
 * token and the user's flags. Branch sessions are started in onStart and re-initialised in
 * onNewIntent, and they only log. The dialog field exists only after the online branch of onCreate
 * has built it.
 */
package com.fennotra.news.view.login

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Bundle
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.net.toUri

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.fennotra.news.R
import com.fennotra.news.mixin.executeRequest
import com.fennotra.news.mixin.isTiramisu
import com.fennotra.news.mixin.Interactors
import com.fennotra.news.mixin.postDelayed
import com.fennotra.news.mixin.RxBus
import com.fennotra.news.mixin.UserInteractor
import com.fennotra.news.model.LogoutEvent
import com.fennotra.news.model.NeedsAnalysisProgress
import com.fennotra.news.view.base.VoxyActivity
import com.fennotra.news.view.custom.UpdateAlertDialog
import com.fennotra.news.view.learnerHome.LearnerHomeActivity
import com.fennotra.news.view.needsAnalysis.NeedsAnalysisOrientationActivity
import com.fennotra.news.view.needsAnalysis.NeedsAnalysisTabActivity
import com.fennotra.news.view.needsAnalysis.PersonalizingActivity

import io.branch.indexing.BranchUniversalObject
import io.branch.referral.Branch
import io.branch.referral.BranchError
import io.branch.referral.util.LinkProperties

import org.json.JSONObject

import timber.log.Timber

class SplashActivity : VoxyActivity() {

    /**
     * Assigned only in the online branch of onCreate. The update check that calls show is reached
     * only from that branch, so show and closeUpdateDialog never run before the assignment.
     */
    private lateinit var dialog: UpdateAlertDialog
    private val remoteConfig = FirebaseRemoteConfig.getInstance()

    /**
     * An empty cached token counts as logged out and makes processUser go to startLogin.
     */
    private fun isLoggedIn(): Boolean {
        return Interactors.cacheManager.userToken.isNotEmpty()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.splash)
        // Offline launches skip Remote Config entirely and go straight to the permission check.
        if (isDeviceOnline(applicationContext)) {
            dialog = buildUpdateDialog()
            checkForUpdates()
        } else {
            checkPermissions()
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs each time the activity becomes visible and passes the launch URI to Branch. The
        // callback only logs, and routing never waits for it: the route reads intent.data directly
        // in checkPermissions.
        Branch.sessionBuilder(this).withCallback { referringParams: BranchUniversalObject?, linkProperties: LinkProperties?, error: BranchError? ->
            if (error != null) {
                Timber.e("BranchSDK_Tester: branch init failed. Caused by -" + error.message)
            } else {
                Timber.i("BranchSDK_Tester: branch init complete!")
                if (referringParams != null) {
                    Timber.i("BranchSDK_Tester: title " + referringParams.title)
                    Timber.i("BranchSDK_Tester: CanonicalIdentifier " + referringParams.canonicalIdentifier)
                    Timber.i("BranchSDK_Tester: metadata " + referringParams.contentMetadata.convertToJson())
                }
                if (linkProperties != null) {
                    Timber.i("BranchSDK_Tester: Channel " + linkProperties.channel)
                    Timber.i("BranchSDK_Tester: control params " + linkProperties.controlParams)
                }
            }
        }.withData(intent?.data).init()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // if activity is in foreground (or in backstack but partially visible) launch the same
        // activity will skip onStart, handle this case with reInit API
        this.intent = intent
        // Because intent was replaced just above, both this reInit and any later checkPermissions
        // call see the new intent's data.
        Branch.sessionBuilder(this).withCallback { referringParams: JSONObject?, error: BranchError? ->
            if (error != null) {
                Timber.e("BranchSDK_Tester: " + error.message)
            } else if (referringParams != null) {
                Timber.i("BranchSDK_Tester: $referringParams")
            }
        }.reInit()
    }

    private fun isDeviceOnline(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Counts as online whenever the active network has capabilities. A null active network
        // yields null capabilities, so it reads as offline; internet reachability is not checked.
        return connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) != null
    }

    private fun checkForUpdates() {
        with(remoteConfig) {
            setConfigSettingsAsync(remoteConfigSettings {
                // A fetch within 3600 seconds of the last successful one is served from the cached
                // values.
                minimumFetchIntervalInSeconds = 60 * 60 // One hour
            })
            // Keys missing from the fetched config fall back to the values in this XML resource.
            setDefaultsAsync(R.xml.remote_config_defaults)
            // A failed fetch or activation skips the update check and goes to permissions. On
            // success, the three keys are read and passed to the overload below.
            fetchAndActivate().addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val brandsToUpdate = getString("android_brands_to_update")
                    val minSupportVersion = getString("android_min_support_version")
                    val updateRequired = getBoolean("android_update_required")
                    checkForUpdates(brandsToUpdate, minSupportVersion, updateRequired)
                } else {
                    checkPermissions()
                }
            }
        }
    }

    private fun checkForUpdates(
        brandsToUpdate: String,
        minSupportVersion: String,
        updateRequired: Boolean
    ) {
        // Spaces are stripped, certain names are mapped to others, and the list is split on
        // commas. For example, "engen, pearsonturksa" becomes ["engen", "pearsonme"]. Membership
        // below tests whole entries, so "engen" must be its own item.
        val brands = brandsToUpdate.replace("harmon", "harmonhall")
            .replace("pearsonturksa", "pearsonme")
            .replace("cyberuniversity", "cuenglish")
            .replace(" ","")
            .split(",")
        // Versions are compared as strings with each part padded to three digits, e.g. "8.0.0"
        // becomes "008000000" and "10.0.0" becomes "010000000"; since the first is smaller, the
        // dialog shows only if the flag is also set and "engen" is listed.
        val padded = { version: String -> version.split(".").joinToString("") { it.padStart(3, '0') } }
        // When the dialog shows, checkPermissions is not called, so the launch stays on the dialog
        // until one of its actions runs.
        if (padded("8.0.0") < padded(minSupportVersion) && updateRequired && "engen" in brands) {
            dialog.show()
        } else {
            checkPermissions()
        }
    }

    /**
     * Dismissing closes the dialog and finishes the activity, so the launch ends there. Updating
     * opens the Play Store app through the market scheme; if no activity handles that scheme, it
     * opens the store web page instead. The splash stays underneath either way.
     */
    private fun buildUpdateDialog(): UpdateAlertDialog {
        return UpdateAlertDialog(this,
            dismissAction = {
                closeUpdateDialog()
                finish()
            },
            updateAction = {
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            "market://details?id=$packageName".toUri()
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            "https://play.google.com/store/apps/details?id=$packageName".toUri()
                        )
                    )
                }
            }
        )
    }

    private fun closeUpdateDialog() {
        dialog.dismiss()
    }

    private fun checkPermissions(askFirst: Boolean = true) {
        // POST_NOTIFICATIONS and RECORD_AUDIO are asked for only once, so a user who denied them
        // is prompted again on each launch, but onRequestPermissionsResult still lets them
        // through. Once the user has answered the request, askFirst is false and the route runs.
        if (askFirst && !hasPermissionsGranted())
            requestPermissions()
        else {
            // The routing below reads intent.data, which onNewIntent may have replaced.
            val branchData = intent.data
            if (branchData != null) {
                processDeepLink(intent.data) {
                    val mainIntent = LearnerHomeActivity.newInstance(this)
                    // For a path such as /a/b/goal/xyz, the segments are [a, b, goal, xyz]: size
                    // 4, index 2 is "goal", and "xyz" goes in the extra.
                    if (branchData.pathSegments.size == 4 && branchData.pathSegments[2] == "goal")
                        mainIntent.putExtra("goal", branchData.pathSegments[3])
                    // Assignment replaces any flags the intent already carried instead of adding
                    // to them.
                    mainIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP;
                    startActivity(mainIntent)
                }
            } else
                processUser()
        }
    }

    /**
     * On API 33 and up, all five permissions must be granted; below it, only storage read/write
     * and RECORD_AUDIO. A user who denied notifications or audio therefore fails this check on
     * every launch.
     */
    private fun hasPermissionsGranted(): Boolean {
        return if (isTiramisu()) {
            ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_MEDIA_IMAGES
            ) == PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(
                        this,
                        Manifest.permission.READ_MEDIA_VIDEO
                    ) == PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(
                        this,
                        Manifest.permission.READ_MEDIA_AUDIO
                    ) == PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(
                        this,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) == PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(
                        this,
                        Manifest.permission.RECORD_AUDIO
                    ) == PackageManager.PERMISSION_GRANTED
        } else {
            (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
                    ) && ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.RECORD_AUDIO
            ) == PackageManager.PERMISSION_GRANTED
        }

    }

    /**
     * The storage or media permissions are added on every call, so the array is never empty.
     * RECORD_AUDIO and POST_NOTIFICATIONS are added only while their preference flag is unset. The
     * flag is set before the request is made, so it counts even if the system dialog is dismissed.
     */
    private fun requestPermissions() {
        val permissions = mutableListOf<String>()

        shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)
        if (!Interactors.permissionsPreferences.getHasPermissionRequested(Manifest.permission.RECORD_AUDIO)) {
            permissions.add(Manifest.permission.RECORD_AUDIO)
            Interactors.permissionsPreferences.setHasRequested(Manifest.permission.RECORD_AUDIO)
        }
        if (isTiramisu()) {
            permissions.add(Manifest.permission.READ_MEDIA_IMAGES)
            permissions.add(Manifest.permission.READ_MEDIA_VIDEO)
            permissions.add(Manifest.permission.READ_MEDIA_AUDIO)

            shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)
            if (!Interactors.permissionsPreferences.getHasPermissionRequested(Manifest.permission.POST_NOTIFICATIONS)) {
                permissions.add(Manifest.permission.POST_NOTIFICATIONS)
                Interactors.permissionsPreferences.setHasRequested(Manifest.permission.POST_NOTIFICATIONS)
            }
        } else {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        // The result comes back through onRequestPermissionsResult with this request code.
        ActivityCompat
            .requestPermissions(this, permissions.toTypedArray(), PERMISSIONS_REQUEST_CODE)
    }

    private fun processUser() {
        // Checks run in order: token, then expiry or forced password, then VPA, then needs
        // analysis, then the learner home.
        if (!isLoggedIn())
            startLogin()
        else {
            if (UserInteractor.isExpired || UserInteractor.user.mustSetPassword)
                // Nothing is started or finished here. What happens next depends on subscribers to
                // LogoutEvent.
                RxBus.post(LogoutEvent)
            else {
                if (UserInteractor.user.isVpaOnly || UserInteractor.user.mustTakeVpa) {
                    // The activity finishes right after startVpa, so back navigation does not
                    // return to the splash.
                    startVpa()
                    finish()
                } else {
                    if (UserInteractor.user.mustTakeNeedsAnalysis && UserInteractor.user.naProgressId == null) {
                        // A missing progress id is stored on the user as 0 before the request, so
                        // later calls see a non-null id.
                        UserInteractor.user.naProgressId = 0
                        checkNeedsAnalysis(UserInteractor.user.naProgressId!!)
                    }
                    else if (UserInteractor.user.mustTakeNeedsAnalysis)
                        // This branch is reached only when the id is non-null, since the null case
                        // is taken above.
                        checkNeedsAnalysis(UserInteractor.user.naProgressId!!)
                    else {
                        val intent = LearnerHomeActivity.newInstance(this)
                        startActivity(intent)
                        finish()
                    }
                }
            }
        }
    }

    private fun checkNeedsAnalysis(naProgressId: Int) {
        // Success routes by the returned progress. Any failure goes to the delayed login.
        executeRequest(
            this,
            Interactors.client.getNeedsAnalysisProgressCall(naProgressId),
            { progress ->
                // A missing body, or one whose modules are all complete, leaves no module to take;
                // only a body marks the analysis passed.
                val naModule = progress?.moduleProgresses?.firstOrNull {
                    !it.isComplete
                }
                if (progress != null && progress.isComplete != true && naModule != null) {
                    // An ORIENTATION slug opens the orientation screen. OVERVIEW opens
                    // PersonalizingActivity with the last module progress in the list, not the
                    // incomplete one found above. Any other slug opens the tab screen with the
                    // whole progress.
                    val intent = when (naModule.module.slug) {
                        NeedsAnalysisProgress.NeedsAnalysisModuleSlug.ORIENTATION -> NeedsAnalysisOrientationActivity.newInstance(this)
                        NeedsAnalysisProgress.NeedsAnalysisModuleSlug.OVERVIEW -> PersonalizingActivity.newInstance(this, progress.moduleProgresses!!.last())
                        else -> NeedsAnalysisTabActivity.newInstance(this, progress)
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(intent)

                } else {
                    // A null body still reaches the learner home but does not mark the analysis
                    // passed.
                    if (progress != null) UserInteractor.setNAPassed()
                    val intent = LearnerHomeActivity.newInstance(this)
                    startActivity(intent)
                }
                // Finishes in both branches, so the splash leaves the back stack.
                finish()
            },
            {
                startLogin()
            }
        )
    }

    private fun startLogin() {
        // The 1500 ms delay keeps the splash on screen before login. The activity finishes before
        // the new one starts, and the fade pair replaces the default transition.
        postDelayed(1500) {
            finish()
            startActivity(Intent(appController(), LoginActivity::class.java))
            overridePendingTransition(R.anim.fadeinslow, R.anim.fadeoutslow)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Any other request code is left to the superclass.
        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            // Any value other than PERMISSION_GRANTED is a denial; only a denied storage or
            // media permission stops the flow, and an empty result array goes straight on to the
            // deep link or processUser.
            grantResults.forEachIndexed { index, result ->
                if (result != PackageManager.PERMISSION_GRANTED) {
                    // Returning here leaves the user on the splash with only the toast; nothing
                    // asks again or routes onward.
                    if (permissions[index] != Manifest.permission.POST_NOTIFICATIONS && permissions[index] != Manifest.permission.RECORD_AUDIO) {
                        Toast.makeText(
                            this,
                            "You can't continue without read and write storage permissions",
                            Toast.LENGTH_LONG
                        ).show()
                        return
                    }
                }
            }
            // askFirst is false so the route runs instead of requesting again, even though the
            // notification or audio permission may still be denied.
            checkPermissions(askFirst = false)
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    companion object {
        /**
         * Tags the permission request so onRequestPermissionsResult can recognise its own answer.
         */
        const val PERMISSIONS_REQUEST_CODE = 321

    }
}
