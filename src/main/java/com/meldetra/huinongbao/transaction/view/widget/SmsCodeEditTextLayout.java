/*
 * Four-box display for an SMS verification code that keeps the typed characters in a StringBuilder
 * and mirrors each one into its box. Input comes from outside through appendDigit, deleteDigit and
 * clearInput rather than from a keyboard on this view. Filling the fourth box passes the full code
 * to the listener.
 */
package com.meldetra.huinongbao.transaction.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldetra.huinongbao.R;

/**
 * <p>文件描述：支付时短信验证码输入框</p>
 */
public class SmsCodeEditTextLayout extends LinearLayout
{
	private StringBuilder code;

	private Context context;

	private OnInputFinishedListener listener;

	private TextView digit1View, digit2View, digit3View, digit4View;

	public SmsCodeEditTextLayout(Context context)
	{
		this(context, null);
	}

	public SmsCodeEditTextLayout(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public SmsCodeEditTextLayout(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		this.context = context;
		initView();
	}

	private void initView()
	{
		View view = View.inflate(context, R.layout.pay_sms_code_edit_layout, null);
		digit1View = (TextView) view.findViewById(R.id.tv_pay1);
		digit2View = (TextView) view.findViewById(R.id.tv_pay2);
		digit3View = (TextView) view.findViewById(R.id.tv_pay3);
		digit4View = (TextView) view.findViewById(R.id.tv_pay4);
		// The inflated layout has six boxes; only the first four are used.
		view.findViewById(R.id.tv_pay5).setVisibility(GONE);
		view.findViewById(R.id.tv_pay6).setVisibility(GONE);
		code = new StringBuilder();
		// Inflated with a null parent and then added, so the layout's root is wrapped to fill this
		// LinearLayout.
		addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * 输入数字
	 */
	public void appendDigit(String number)
	{
		if (code != null)
		{
			// Input past four characters is ignored, so a full code cannot grow.
			if (code.length() < 4)
			{
				code.append(number);
				// The box to fill is picked by the length after appending, e.g. the third call
				// writes digit3View.
				if (code.length() == 1)
				{
					digit1View.setText(number);
				}
				else if (code.length() == 2)
				{
					digit2View.setText(number);
				}
				else if (code.length() == 3)
				{
					digit3View.setText(number);
				}
				else if (code.length() == 4)
				{
					digit4View.setText(number);
					if (listener != null)
					{
						if (code != null && code.toString().length() == 4)
						{
							// Fires each time the length reaches four, so deleting and retyping
							// the last digit notifies again.
							listener.onInputFinished(code.toString());
						}
					}
				}
			}
		}
	}

	/**
	 * 删除最后一位
	 */
	public void deleteDigit()
	{
		if (code != null)
		{
			if (code.length() > 0)
			{
				// The box cleared matches the current length, and the character is removed only
				// afterwards, e.g. "123" clears digit3View and leaves "12".
				if (code.length() == 1)
				{
					digit1View.setText("");
				}
				else if (code.length() == 2)
				{
					digit2View.setText("");
				}
				else if (code.length() == 3)
				{
					digit3View.setText("");
				}
				else if (code.length() == 4)
				{
					digit4View.setText("");
				}
				code.deleteCharAt(code.length() - 1);
			}
		}
	}

	/**
	 * 获得后文本
	 */
	public String getText()
	{
		return code == null ? null : code.toString();
	}

	public void setOnInputFinishedListener(OnInputFinishedListener listener)
	{
		this.listener = listener;
	}

	public interface OnInputFinishedListener
	{
		void onInputFinished(String pay);
	}

	/**
	 * 清楚输入
	 */
	public void clearInput()
	{
		// Replaces the builder rather than emptying it; the listener stays set.
		code = new StringBuilder();
		digit1View.setText("");
		digit2View.setText("");
		digit3View.setText("");
		digit4View.setText("");
	}
}
