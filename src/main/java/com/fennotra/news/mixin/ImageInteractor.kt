/*
 * Loads a possibly null URL into an ImageView through Glide in one of two ways: straight into the
 * view, or, for blurred images, as a bitmap that BlurBuilder processes before it is set. Both
 * paths use one placeholder drawable for loading and for errors, chosen from the flags. The
 * blurred path returns early, so the plain request is never built as well.
 */
package com.fennotra.news.mixin

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Loads remote images into views.
 */
object ImageInteractor {

    /**
     * Shows the image at url in view. placeHolder shows a tinted block while it loads and when it
     * cannot, withGrayPlaceholder a gray one; blurred shows it blurred (it needs context);
     * fitCenter fits it whole inside the view.
     */
    fun setImage(
        url: String?,
        view: ImageView,
        placeHolder: Boolean = false,
        withGrayPlaceholder: Boolean = false,
        blurred: Boolean = false,
        fitCenter: Boolean = false,
        context: Context? = null
    ) {
        // The gray flag wins when both flags are set. With neither flag, no placeholder is given,
        // so the view shows nothing while loading or after a failure.
        val placeholder: Drawable? = when {
            withGrayPlaceholder -> ColorDrawable(Color.LTGRAY)
            placeHolder -> ColorDrawable(PLACEHOLDER_COLOR)
            else -> null
        }
        // If blurred is set but context is null, the call falls through to the plain, unblurred
        // load below.
        if (blurred && context != null) {
            Glide.with(context).asBitmap().load(url).placeholder(placeholder).error(placeholder)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        view.setImageBitmap(BlurBuilder().blur(context, resource))
                    }

                    // a custom target shows no placeholder by itself
                    override fun onLoadStarted(placeholder: Drawable?) = view.setImageDrawable(placeholder)

                    override fun onLoadFailed(errorDrawable: Drawable?) = view.setImageDrawable(errorDrawable)

                    // Glide calls this when it releases the bitmap, so the view must stop showing
                    // that resource and switch to the placeholder.
                    override fun onLoadCleared(placeholder: Drawable?) = view.setImageDrawable(placeholder)
                })
            return
        }
        var request = Glide.with(view).load(url).placeholder(placeholder).error(placeholder)
        // Without fitCenter, Glide picks its transformation from the view's scale type.
        if (fitCenter) request = request.fitCenter()
        request.into(view)
    }

    private val PLACEHOLDER_COLOR = Color.rgb(0xBB, 0xDE, 0xFB)
}
