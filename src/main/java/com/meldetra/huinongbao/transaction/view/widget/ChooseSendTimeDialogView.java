/*
 * Lets the user pick a shipping time limit as a day count: none (0), one, two or three days, or a
 * custom count of 4 to 30 set with plus and minus buttons. updateSelection is the single place
 * that records the choice, in selectedDays and selectedText, and colours the chosen option green
 * and all others dark. Every click first reads the number in the edit box, then either steps it,
 * selects an option, or reports to the listener. Commit passes the stored text and day count, and
 * cancel only notifies the listener. Only the three-argument constructor inflates the layout and
 * wires the clicks.
 */
package com.meldetra.huinongbao.transaction.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.meldetra.huinongbao.R;
import com.dalvetro.common.utils.StringUtils;

public class ChooseSendTimeDialogView extends FrameLayout implements View.OnClickListener {

    private TextView oneDayView;
    private TextView twoDayView;
    private TextView threeDayView;
    private TextView noLimitTimeView;
    private EditText dayCountEdit;
    private LinearLayout dayChooseLayout;
    private TextView noLimitStartView;
    private TextView noLimitEndView;
    /**
     * Initial label, kept if the starting day count matches no option, as with a negative value.
     */
    private String selectedText = "不限";
    private Context context;
    /**
     * 0 means no limit, 1 to 3 are the preset options, and larger values are the custom count.
     */
    private int selectedDays;
    private OnSendTimeListener listener;

    public interface OnSendTimeListener {
        void cancel();

        void onCommit(String text, int day);
    }


    public ChooseSendTimeDialogView(Context context, int day, OnSendTimeListener listener) {
        super(context);
        this.context = context;
        this.selectedDays = day;
        this.listener = listener;
        initViews();
    }

    /**
     * This constructor neither inflates the layout nor sets the listener, so none of the child
     * views exist when it is used.
     */
    public ChooseSendTimeDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    private void initViews() {
        LayoutInflater factory = LayoutInflater.from(context);
        View layout = factory.inflate(R.layout.dialog_choose_send_goods_time_layout, this);
        oneDayView = layout.findViewById(R.id.tv_one_day);
        twoDayView = layout.findViewById(R.id.tv_two_day);
        threeDayView = layout.findViewById(R.id.tv_three_day);
        noLimitTimeView = layout.findViewById(R.id.tv_no_limit_time);
        dayCountEdit = layout.findViewById(R.id.edit_num);
        dayChooseLayout = layout.findViewById(R.id.lay_choose_day);
        noLimitStartView = layout.findViewById(R.id.tv_no_limit_start);
        noLimitEndView = layout.findViewById(R.id.tv_no_limit_end);
        // Starting value of the custom count, equal to the lowest value the minus button allows.
        dayCountEdit.setText("4");

        oneDayView.setOnClickListener(this);
        twoDayView.setOnClickListener(this);
        threeDayView.setOnClickListener(this);
        noLimitTimeView.setOnClickListener(this);
        layout.findViewById(R.id.tv_cancel).setOnClickListener(this);
        layout.findViewById(R.id.tv_commit).setOnClickListener(this);
        layout.findViewById(R.id.btn_minus).setOnClickListener(this);
        layout.findViewById(R.id.btn_add).setOnClickListener(this);
        dayChooseLayout.setOnClickListener(this);


        // Restores the caller's earlier choice. For a starting value of 7, the box shows 7 and the
        // custom row is selected, so selectedText is built from that 7.
        if (this.selectedDays == 0) {
            updateSelection(R.id.tv_no_limit_time);
        } else if (this.selectedDays == 1) {
            updateSelection(R.id.tv_one_day);
        } else if (this.selectedDays == 2) {
            updateSelection(R.id.tv_two_day);
        } else if (this.selectedDays == 3) {
            updateSelection(R.id.tv_three_day);
        } else if (this.selectedDays > 3) {
            dayCountEdit.setText(StringUtils.safeString(Integer.valueOf(this.selectedDays)));
            updateSelection(R.id.lay_choose_day);
        }
    }


    @Override
    public void onClick(View v) {
        // Parsed on every click, cancel and commit included, because the add and minus cases need
        // the current value.
        int count = StringUtils.toInt((Object) dayCountEdit.getText().toString().trim());
        switch (v.getId()) {
            case R.id.btn_add:
                // Upper bound for the custom count: at 30 the number stays the same, but the
                // custom row is still selected.
                if (count < 30) {
                    count++;
                    dayCountEdit.setText(StringUtils.safeString(Integer.valueOf(count)));
                }
                updateSelection(R.id.lay_choose_day);

                break;
            case R.id.btn_minus:
                // Lower bound: minus never goes below 4, so the custom count never clashes with
                // the preset values 0 to 3.
                if (count > 4) {
                    count--;
                    dayCountEdit.setText(StringUtils.safeString(Integer.valueOf(count)));
                }
                updateSelection(R.id.lay_choose_day);

                break;
            case R.id.tv_one_day:

            case R.id.tv_two_day:

            case R.id.tv_three_day:

            // All five option views fall through to the same call, which takes the clicked view's
            // id as the new choice.
            case R.id.tv_no_limit_time:
            case R.id.lay_choose_day:
                updateSelection(v.getId());
                break;
            case R.id.tv_cancel:
                listener.cancel();
                break;
            case R.id.tv_commit:
                // Sends the last recorded selection, not the edit box: typing a new number without
                // tapping an option leaves selectedDays as it was.
                listener.onCommit(selectedText, selectedDays);
                break;
            default:
                break;
        }
    }

    /**
     * Each of the five branches tests its own id, so exactly one option turns green and the rest
     * turn dark for any id that belongs to them. These ids are the layout ids, so initViews can
     * pass the R.id constants directly.
     */
    private void updateSelection(int viewId) {
        if (viewId == oneDayView.getId()) {
            selectedText = oneDayView.getText().toString();
            selectedDays = 1;
            oneDayView.setTextColor(ContextCompat.getColor(context, R.color.color_green_main));
        } else {
            oneDayView.setTextColor(ContextCompat.getColor(context, R.color.color_black_333333));
        }

        if (viewId == twoDayView.getId()) {
            selectedText = twoDayView.getText().toString();
            selectedDays = 2;
            twoDayView.setTextColor(ContextCompat.getColor(context, R.color.color_green_main));
        } else {
            twoDayView.setTextColor(ContextCompat.getColor(context, R.color.color_black_333333));
        }

        if (viewId == threeDayView.getId()) {
            selectedText = threeDayView.getText().toString();
            selectedDays = 3;
            threeDayView.setTextColor(ContextCompat.getColor(context, R.color.color_green_main));
        } else {
            threeDayView.setTextColor(ContextCompat.getColor(context, R.color.color_black_333333));
        }
        // Read before the custom branch so that the custom row takes whatever the box shows at
        // this moment.
        int count = StringUtils.toInt((Object) dayCountEdit.getText().toString().trim());

        if (viewId == dayChooseLayout.getId()) {
            noLimitStartView.setTextColor(ContextCompat.getColor(context, R.color.color_green_main));
            noLimitEndView.setTextColor(ContextCompat.getColor(context, R.color.color_green_main));
            selectedDays = count;
            // Built from string resources around the number. For a count of 6, the text is the
            // after-pay resource, then 6, then the day resource.
            selectedText = context.getString(R.string.after_pay) + StringUtils.safeString(Integer.valueOf(selectedDays)) + context.getString(R.string.day);
        } else {
            noLimitStartView.setTextColor(ContextCompat.getColor(context, R.color.color_black_333333));
            noLimitEndView.setTextColor(ContextCompat.getColor(context, R.color.color_black_333333));
        }

        if (viewId == noLimitTimeView.getId()) {
            selectedText = noLimitTimeView.getText().toString();
            selectedDays = 0;
            noLimitTimeView.setTextColor(ContextCompat.getColor(context, R.color.color_green_main));
        } else {
            noLimitTimeView.setTextColor(ContextCompat.getColor(context, R.color.color_black_333333));
        }
    }
}
