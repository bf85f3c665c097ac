/*
 * Adds View helpers: click listeners that drop taps arriving within a per-view delay, dp-to-pixel
 * conversion, a back button that finishes an activity, and colouring of marked mentions in chat
 * text. The debounce state lives in two view tags, so each view keeps its own delay and last-click
 * time. withTrigger or clickWithTrigger must set the delay before clicks are filtered.
 */
package com.calvolia.app_base.ext

import android.app.Activity
import android.content.res.Resources
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ClickUtils
import com.velverex.app_base.R
import java.util.regex.Pattern

fun <T : View> T.withTrigger(delay: Long = 800): T {
    triggerDelay = delay
    return this
}

/**
 * Without a prior withTrigger, the delay tag reads -1, so every tap passes.
 */
fun <T : View> T.click(block: (T) -> Unit) {
    setOnClickListener {
        if (clickEnable()) {
            block(it as T)
        }
    }
}

fun <T : View> T.clickWithTrigger(time: Long = 800, block: (T) -> Unit) {
    ClickUtils.applyPressedViewAlpha(this, 0.6f)
    triggerDelay = time
    setOnClickListener {
        if (clickEnable()) {
            block(it as T)
        }
    }
}

private var <T : View> T.triggerLastTime: Long
    get() = if (getTag(1123460103) != null) getTag(1123460103) as Long else 0
    set(value) {
        setTag(1123460103, value)
    }

private var <T : View> T.triggerDelay: Long
    get() = if (getTag(1123461123) != null) getTag(1123461123) as Long else -1
    set(value) {
        setTag(1123461123, value)
    }
private fun <T : View> T.clickEnable(): Boolean {
    var flag = false
    val currentClickTime = System.currentTimeMillis()
    if (currentClickTime - triggerLastTime >= triggerDelay) {
        flag = true
    }
    // The time is saved even for rejected taps, so with delay 800, taps at 1000, 1500 and 2200
    // fire only the first, since each gap is under 800.
    triggerLastTime = currentClickTime
    return flag
}

/**
 * Uses the system display metrics and truncates, so 1.5f at density 2 gives 3.
 */
fun Float.getDp(): Int = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    this,
    Resources.getSystem().displayMetrics
).toInt()

fun Int.getDp(): Int = toFloat().getDp()

fun ImageView.showBack(activity: Activity){
    visibility = View.VISIBLE
    setOnClickListener {
        activity.finish()
    }
}

private fun TextView.loadChatContent(content: String){
    val p = Pattern.compile("@.{1,15}\\s(DC19A96DA94DC4AFB8961C17426757EA)")
    val m = p.matcher(content)

    val mentions = arrayListOf<String>()
    while (m.find()) {
        // Subtracting 32, the marker's length, leaves "@name " with its trailing whitespace.
        val s = content.substring(m.start(), m.end() - 32)
        mentions.add(s)
    }

    val tempContent = content.replace("DC19A96DA94DC4AFB8961C17426757EA", "")
    val spanBuilder = SpannableStringBuilder(tempContent)
    mentions.forEach { str ->
        val pos = tempContent.indexOf(str)
        spanBuilder.setSpan(
            ForegroundColorSpan(context.resources.getColor(R.color.color_017231)),
            pos,
            pos + str.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
    }
    text = spanBuilder
}
