/*
 * Bottom dialog that lays out eight reason chips in a four-row, two-column grid and passes the
 * chosen reasons to a callback. Each chip's onClick updates a BitSet, keyed by the reason's list
 * position, and a running count. The count enables or disables the commit button. Commit joins the
 * selected reasons in list order with commas, adds a fixed prefix, calls the callback and
 * dismisses. If setCallback has not been called, the result goes to the no-op default.
 */
package com.dallafen.novelmatthew.feedback

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.GridLayout
import androidx.fragment.app.DialogFragment
import app.dialog.ResourceUtils
import com.dallafen.novelmatthew.R
import display.ScreenUtils
import java.util.BitSet

class ReadFeedbackDialogFragment : DialogFragment() {

    /**
     * List order matters: entry i*2+j lands at row i, column j, and the BitSet uses the same
     * index. Two entries share the same text but have distinct indexes, so both can be selected
     * and both appear in the result.
     */
    private val reasons = listOf("章节内容错误", "章节内容为空", "章节列表错误", "其他",
        "涉嫌违法犯罪", "内容抄袭侵权", "内容低俗色情", "其他",)

    /**
     * Bit n is set exactly while reasons[n]'s chip is selected.
     */
    private val selectedFlags = BitSet()

    /**
     * Tracks the number of set bits and is used only to toggle the commit button.
     */
    private var selectedCount = 0

    private lateinit var commitBtn: Button

    private lateinit var closeBtn: Button

    private lateinit var gridLayout: GridLayout

    private var callback: (String) -> Unit = {  }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setStyle(STYLE_NO_TITLE, R.style.fragment_dialog)
        return inflater.inflate(R.layout.read_feedback_dialog_fragment, container)
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart, so its attributes are adjusted here.
        val params: WindowManager.LayoutParams? = dialog?.window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.MATCH_PARENT
        params?.gravity = Gravity.BOTTOM // 设置对话框在底部
        // Replaces the height with WRAP_CONTENT, so the sheet sits at the bottom sized to its
        // content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        closeBtn = view.findViewById<Button>(R.id.close_btn)!!
        commitBtn = view.findViewById<Button>(R.id.commit_btn)!!
        gridLayout = view.findViewById<GridLayout>(R.id.gridLayout)!!
        closeBtn.setOnClickListener {
            dismiss()
        }
        commitBtn.setOnClickListener {
            val reasonBuilder = StringBuilder()
            reasons.forEachIndexed { index, s ->
                if(selectedFlags.get(index)){
                    reasonBuilder.append(s).append(",")
                }
            }
            // Drops the trailing comma. For example, selecting indexes 0 and 2 builds "A,C," and
            // leaves "A,C". If nothing is selected, nothing is removed and only the prefix is
            // sent.
            if(!reasonBuilder.isBlank()){
                reasonBuilder.deleteCharAt(reasonBuilder.lastIndex)
            }
            callback("[举报]${reasonBuilder}")
            dismiss()
        }
        // Four rows times two columns gives 8 cells, one per reason. Index is i*2+j, so for
        // example i=2, j=1 gives 5.
        for (i in 0 until 4) {
            for (j in 0 until 2) {
                val index = i * 2 + j
                // Weight 1f in both specs spreads the chips evenly across the rows and columns.
                val rowSpec = GridLayout.spec(i, 1f)
                val colSpec = GridLayout.spec(j, 1f)
                val layoutParams = GridLayout.LayoutParams(rowSpec, colSpec)
                val margin = ScreenUtils.dpToPx(context, 5f)
                layoutParams.setMargins(margin, margin, margin, margin)


                val feedBackItemView = FeedBackItemView(context!!, reasons[index])
                // This runs after the chip has toggled its own flag, so isSelected is already the
                // new state.
                feedBackItemView.onClick = {
                    val isSelected = feedBackItemView.selected
                    if (isSelected){
                        selectedCount ++
                        selectedFlags.set(index)
                    }else{
                        selectedFlags.clear(index)
                        selectedCount --
                    }
                    if (selectedCount > 0) {
                        commitBtn.setTextColor(ResourceUtils.getColor(R.color.black))
                        commitBtn.isClickable = true
                    }else{
                        commitBtn.setTextColor(ResourceUtils.getColor(R.color.reader_color_bg3))
                        commitBtn.isClickable = false
                    }
                }
                gridLayout.addView(feedBackItemView, layoutParams)
                
            }
        }

        super.onViewCreated(view, savedInstanceState)
    }
    fun setCallback(callback: (String) -> Unit) {
        this.callback = callback
    }
}
