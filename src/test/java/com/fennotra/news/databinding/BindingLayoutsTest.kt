/*
 * Checks the generated view and data bindings under Robolectric with the app theme. One test loads
 * every binding class from the compiled output and inflates it. Two others set a unit on a binding
 * and read back the bound texts and visibilities. Data bindings apply changes later, so each check
 * first waits until no bindings are pending.
 */
package com.fennotra.news.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.ViewDataBinding
import androidx.test.core.app.ApplicationProvider
import androidx.viewbinding.ViewBinding
import com.fennotra.news.R
import com.fennotra.news.model.UnitProgress
import com.fennotra.news.model.VoxyUnit
import com.fennotra.news.view.catalog.old.CurriculumUnitObject
import com.fennotra.news.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.lang.reflect.InvocationTargetException

@RunWith(RobolectricTestRunner::class)
class BindingLayoutsTest {

    /**
     * Inflation runs under AppTheme, so layouts that reference theme attributes resolve them.
     */
    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)
    private val inflater = LayoutInflater.from(context)

    // Every binding class in the build, found among the compiled classes of this package, so the
    // bindings that later work joins are covered too. The *Impl classes are reached through their
    // data-binding bases.
    private fun bindingClasses(): List<Class<*>> {
        val loader = javaClass.classLoader!!
        // Only file: roots are listed as directories. distinct removes a class name found under
        // more than one root.
        return loader.getResources("com/fennotra/news/databinding").toList()
            .filter { it.protocol == "file" }
            .flatMap { File(it.toURI()).list()!!.toList() }
            .filter { it.endsWith("Binding.class") }.distinct()
            .map { loader.loadClass("com.fennotra.news.databinding." + it.removeSuffix(".class")) }
    }

    @Test
    fun everyBindingInflatesItsLayout() {
        val classes = bindingClasses()
        // These two checks keep the scan from finding nothing, which would let the inflate test
        // pass without inflating anything.
        assertTrue(classes.contains(ToolbarBinding::class.java))
        assertTrue(classes.contains(CurriculumUnitsAdapterItemOldBinding::class.java))

        val failures = classes.mapNotNull { type ->
            val inflate = type.getMethod(
                "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
            )
            try {
                // The FrameLayout parent supplies layout params without attaching the view. The
                // null receiver suits a static method.
                val binding = inflate.invoke(null, inflater, FrameLayout(context), false) as ViewBinding
                // a data binding's first pass runs with no variables set
                (binding as? ViewDataBinding)?.executePendingBindings()
                null
            } catch (e: InvocationTargetException) {
                "${type.simpleName}: ${e.targetException}"
            }
        }
        // Comparing with an empty list prints all failing bindings in the assertion message.
        assertEquals(emptyList<String>(), failures)
    }

    @Test
    fun unitDetailsShowTheUnitAndTheButtonForItsState() {
        val binding = DynamicUnitDetailsFragmentBinding.inflate(inflater, null, false)

        binding.setUnit(
            VoxyUnit(
                displayName = "Travel", description = "Talk about your trips", type = "dynamic",
                lessonsCount = 3, achievementTestsCount = 1
            )
        )
        // Waits for the rebinding that setUnit schedules before reading the views.
        waitFor { !binding.hasPendingBindings() }
        assertEquals("Travel", binding.vDynamicUnitTitle.text.toString())
        assertEquals("Talk about your trips", binding.vDescription.text.toString())
        assertEquals("3 lessons | 1 achievement", binding.vCount.text.toString())
        // A dynamic unit that is neither started nor complete shows Generate and the dynamic
        // section.
        assertEquals("Generate", binding.vButton.text.toString())
        assertEquals(View.VISIBLE, binding.vDynamic.visibility)

        // started wins over complete
        binding.setUnit(VoxyUnit(type = "general", isStarted = true, isComplete = true))
        waitFor { !binding.hasPendingBindings() }
        assertEquals("Continue", binding.vButton.text.toString())
        assertEquals(View.GONE, binding.vDynamic.visibility)

        // With every other field left at its default, a complete unit shows Completed.
        binding.setUnit(VoxyUnit(isComplete = true))
        waitFor { !binding.hasPendingBindings() }
        assertEquals("Completed", binding.vButton.text.toString())
    }

    @Test
    fun curriculumItemShowsItsUnitAndSwapsTheLessonsIconWhenExpanded() {
        val binding = CurriculumUnitsAdapterItemOldBinding.inflate(inflater, null, false)
        val row = CurriculumUnitObject.Unit()
        // The lessons container's parent is the view whose visibility toggles, so the test reads
        // the parent.
        val lessons = binding.vLessonsContainer.parent as View

        binding.setUnit(
            VoxyUnit(
                name = "Travel", description = "Talk about your trips", lessonsCount = 2,
                progress = UnitProgress(UnitProgress.UnitStatus.COMPLETE)
            )
        )
        binding.setUnitView(row)
        waitFor { !binding.hasPendingBindings() }
        assertEquals("Travel", binding.vName.text.toString())
        assertEquals("Talk about your trips", binding.vDescription.text.toString())
        assertEquals(View.VISIBLE, binding.vRetakeButton.visibility)
        assertEquals(View.GONE, binding.vStartButton.visibility)
        assertEquals(View.GONE, lessons.visibility)
        assertEquals(R.drawable.ic_angle_down, shadowOf(binding.vLessonsButton.icon).createdFromResId)

        // isExpanded is observable: setting it marks the binding pending without another
        // setUnitView call.
        row.isExpanded.set(true)
        waitFor { !binding.hasPendingBindings() }
        assertEquals(View.VISIBLE, lessons.visibility)
        assertEquals(R.drawable.ic_angle_up, shadowOf(binding.vLessonsButton.icon).createdFromResId)
    }
}
