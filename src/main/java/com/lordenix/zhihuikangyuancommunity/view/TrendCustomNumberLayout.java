/*
 * Shows an integer as up to three digit strings in three TextViews inflated from a template.
 * changeNum runs the value through getTextIdsByNum with the range 15–350. Three-element results
 * fill every slot. Two-digit results shift right, and the first slot shows "0" in the placeholder
 * color. setNumberColor should be called before changeNum, because both color fields start at 0
 * and changeNum reads them.
 */
package com.lordenix.zhihuikangyuancommunity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordenix.zhihuikangyuancommunity.R;

public class TrendCustomNumberLayout extends LinearLayout {

    int text_color_num;
    int text_color_none;

    TextView num0, num1, num2, num_point;
    ViewStub viewstub;
    View layout;

    public TrendCustomNumberLayout(Context context) {
        this(context, null);
    }

    public TrendCustomNumberLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrendCustomNumberLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.trend_num_template, this, true);
        num0 = (TextView) findViewById(R.id.num0);
        num1 = (TextView) findViewById(R.id.num1);
        num2 = (TextView) findViewById(R.id.num2);
        layout = findViewById(R.id.layout);
    }


    @Override
    public void setBackgroundColor(int color) {
        // Colors the inflated inner view found by R.id.layout, not this LinearLayout itself.
        layout.setBackgroundColor(color);
    }

    public void setNumberColor(int text_color_num, int text_color_none) {
        this.text_color_num = text_color_num;
        this.text_color_none = text_color_none;
        num0.setTextColor(this.text_color_none);
        num1.setTextColor(this.text_color_num);
        num2.setTextColor(this.text_color_num);
    }

    public void changeNum(int num) {
        // Values outside 15–350 (and 0) come back as three "-" entries, so they take the
        // three-slot branch.
        String[] texts = getTextIdsByNum(num, 15, 350, false);
        if (texts.length > 2) {
            // The lead slot may have been greyed by an earlier two-digit value, so its number
            // color is restored here.
            num0.setTextColor(this.text_color_num);
            num0.setText(texts[0]);
            num1.setText(texts[1]);
            num2.setText(texts[2]);
        } else {
            // Two-digit value: pad the leading slot with a "0" in the placeholder color
            num0.setText("0");
            num0.setTextColor(this.text_color_none);
            num1.setText(texts[0]);
            num2.setText(texts[1]);
        }
    }


    /**
     * Splits num into one string per decimal digit, padding single digits to two (7 → "07"). 0
     * always gives three "-". In range, 123 gives ["1","2","3"]. Out of range, the result is three
     * "-" when isShow0 is false. When isShow0 is true, an out-of-range value in 13–355 still gets
     * its digits; otherwise it gets three "0".
     */
    public static String[] getTextIdsByNum(int num, int minNum, int maxNum, boolean isShow0) {

        if (num == 0) {
            return new String[]{"-", "-", "-"};
        } else {
            // A negative number keeps its "-" sign as a character. For example, -5 becomes "0-5";
            // that value falls outside every range in the branches below, so its characters are
            // never parsed.
            String _num = "" + num;
            if (num < 10) {
                _num = "0" + _num;
            }
            String[] textIds = new String[_num.length()];

            if (isShow0) {

                if (num >= minNum && num <= maxNum) {
                    for (int i = 0; i < _num.length(); i++) {
                        textIds[i] = getNumTextByNum(parseInt("" + _num.charAt(i)));
                    }
                } else if (num >= 13 && num <= 355) {
                    for (int i = 0; i < _num.length(); i++) {
                        textIds[i] = getNumTextByNum(parseInt("" + _num.charAt(i)));
                    }
                } else {
                    textIds = new String[3];
                    for (int i = 0; i < 3; i++) {
                        textIds[i] = "0";
                    }
                }
            } else {
                if (num >= minNum && num <= maxNum) {
                    for (int i = 0; i < _num.length(); i++) {
                        textIds[i] = getNumTextByNum(parseInt("" + _num.charAt(i)));
                    }
                } else {
                    textIds = new String[3];
                    for (int i = 0; i < 3; i++) {
                        textIds[i] = "-";
                    }
                }
            }
            return textIds;
        }
    }

    /**
     * Returns 0 whenever Integer.parseInt throws, for example for a "-" character.
     */
    public static int parseInt(String charValue) {
        int value = 0;
        try {
            value = Integer.parseInt(charValue);
        } catch (Exception e) {
            value = 0;
        }
        return value;
    }

    /**
     * Maps 0–9 to its digit string, and any other value to "0".
     */
    public static String getNumTextByNum(int num) {
        switch (num) {
            case 0:
                return "0";
            case 1:
                return "1";
            case 2:
                return "2";
            case 3:
                return "3";
            case 4:
                return "4";
            case 5:
                return "5";
            case 6:
                return "6";
            case 7:
                return "7";
            case 8:
                return "8";
            case 9:
                return "9";
            default:
                return "0";
        }
    }
}
