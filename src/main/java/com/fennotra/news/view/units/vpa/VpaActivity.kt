package com.fennotra.news.view.units.vpa

import com.fennotra.news.model.ActivityConfig
import com.fennotra.news.view.base.VoxyActivity

/** The placement assessment (VPA). */
class VpaActivity : VoxyActivity() {

    /** The config its exercises play by. */
    var activityConfig: ActivityConfig? = null
}
