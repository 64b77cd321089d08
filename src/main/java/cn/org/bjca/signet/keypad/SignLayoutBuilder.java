/*
 * Builds the PIN entry screen in code as one vertical LinearLayout. From top to bottom it holds a
 * spacer, a top row with a close button, an icon and a caption, a bordered box of six
 * one-character password cells with a forgot-password button below, and a two-row numeric keypad.
 * Every size is a fraction of the display's shorter side (height) or longer side (width),
 * truncated to int, so the screen scales with the device. Keys and cells get fixed ids, set
 * directly or through the KeypadPopup factory methods, and three icons are decoded from assets.
 */
package cn.org.bjca.signet.keypad;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Holds no state; each call to buildSignLayout creates a new view tree, so two calls never share
 * views.
 */
public final class SignLayoutBuilder {
    /**
     * The NewApi lint check is suppressed for the View.setBackground calls, which need API level
     * 16.
     */
    @SuppressLint({"NewApi"})
    public static LinearLayout buildSignLayout(Context context) {
        LinearLayout mainLayout = new LinearLayout(context);

        // Sizes come from the default display and not from any parent view, so the layout does not
        // follow the size of the container it is placed in.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int height = wm.getDefaultDisplay().getHeight();
        int width = wm.getDefaultDisplay().getWidth();

        // height always holds the shorter side, width the longer one
        if (height > width) {
            int temp = height;
            height = width;
            width = temp;
        }


        // The root gets the short side as its width and the long side as its height, a portrait
        // box whichever way the device is held. For a 1080x1920 display it is 1080 wide and 1920
        // tall, and the examples below use those numbers.
        LinearLayout.LayoutParams mainLayoutParams = new LinearLayout.LayoutParams(height, width);

        mainLayout.setLayoutParams(mainLayoutParams);
        mainLayout.setBackgroundColor(Color.WHITE);
        mainLayout.setGravity(Gravity.CENTER);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setVisibility(View.VISIBLE);


        LinearLayout linearLayout1 = new LinearLayout(context);
        linearLayout1.setBackgroundColor(Color.WHITE);
        // Spacer strip 1% of the long side tall: (int)(1920 * 0.01) = 19 px.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(height, (int) (width * 0.01));
        mainLayout.addView(linearLayout1, param);

        LinearLayout topLayout = new LinearLayout(context);
        topLayout.setGravity(Gravity.CENTER);
        topLayout.setOrientation(LinearLayout.HORIZONTAL);
        topLayout.setBackgroundColor(Color.WHITE);


        // Wrapper for the close button, id 0x20030007, with end gravity so the button sits at the
        // right of its square cell.
        LinearLayout linearLayout = KeypadPopup.createKeyRow(context);
        linearLayout.setId(0x20030007);
        linearLayout.setGravity(Gravity.END);

        Button btn = new Button(context);
        btn.setId(0x20002000);
        btn.setBackgroundColor(0xfff2f2f2);
        btn.setGravity(Gravity.END);

        // If opening the asset fails, the exception is only printed and imageInputStream is still
        // null when it is handed to createFromStream and closeStream; the 5-1.png icon below
        // follows the same pattern.
        InputStream imageInputStream = null;
        AssetManager am = context.getAssets();
        try {
            imageInputStream = am.open("1-25.png");
        } catch (IOException e) {
            e.printStackTrace();
        }

        Drawable myDrawable = Drawable.createFromStream(imageInputStream, null);
        KeypadPopup.closeStream(imageInputStream);
        btn.setBackground(myDrawable);

        // The close icon is a square 3% of the long side: (int)(1920 * 0.03) = 57 px.
        int closeIconSize = (int) (width * 0.03);
        linearLayout.addView(btn, new LayoutParams(closeIconSize, closeIconSize));

        // Top row height is 6% of the long side, (int)115.2 = 115 px. The close cell, the icon
        // cell and the caption all use it, and the row is added to the root at that height.
        int topRowHeight = (int) (width * 0.06);
        topLayout.addView(linearLayout, new LayoutParams(topRowHeight, topRowHeight));


        LinearLayout shouquanLayout = KeypadPopup.createKeyRow(context);
        shouquanLayout.setGravity(Gravity.END);
        shouquanLayout.setBackgroundColor(Color.WHITE);
        TextView textView1 = new TextView(context);
        InputStream shouquanImageInputStream = null;
        try {
            shouquanImageInputStream = am.open("5-1.png");
        } catch (Exception e) {
            e.printStackTrace();
        }

        Drawable shouquanDrawable = Drawable.createFromStream(shouquanImageInputStream, null);
        KeypadPopup.closeStream(shouquanImageInputStream);
        textView1.setGravity(Gravity.END);
        textView1.setBackground(shouquanDrawable);
        textView1.setVisibility(View.VISIBLE);

        // The 5-1.png icon is a square 3.5% of the long side: (int)67.2 = 67 px.
        int authIconSize = (int) (width * 0.035);
        shouquanLayout.addView(textView1, new LayoutParams(authIconSize, authIconSize));


        // Across the top row the widths are 115 for the close cell, 25% of the short side (270)
        // for the icon cell and 70% (756) for the caption.
        topLayout.addView(shouquanLayout, new LayoutParams((int) (height * 0.25), topRowHeight));
        TextView textView = new TextView(context);
        textView.setId(0x20000000);
        textView.setBackgroundColor(Color.WHITE);
        textView.setGravity(Gravity.START);
        textView.setTextColor(0xff999999);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

        // The leading spaces keep the caption off the icon.
        textView.setText("  信步云数字证书认证");
        textView.setVisibility(View.VISIBLE);
        topLayout.addView(textView, new LayoutParams((int) (height * 0.7), topRowHeight));


        mainLayout.addView(topLayout, new LayoutParams(height, topRowHeight));

        LinearLayout grayLayout = new LinearLayout(context);
        grayLayout.setBackgroundColor(Color.WHITE);
        grayLayout.setGravity(Gravity.CENTER);
        grayLayout.setOrientation(LinearLayout.VERTICAL);


        TextView veiw = KeypadPopup.createHeaderView(context);
        // Horizontal border, 2 px thick and 72% of the short side plus 12 wide: (int)777.6 + 12 =
        // 789. This matches the cell row below, where six cells of (int)(1080 * 0.12) = 129 px and
        // seven 2 px dividers make 788. Changing the cell fraction therefore needs the same change
        // here, in the row width and in the lower border.
        grayLayout.addView(veiw, new LayoutParams((int) (height * 0.72) + 12, 2));

        LinearLayout middleLayout = new LinearLayout(context);
        middleLayout.setBackgroundColor(Color.WHITE);
        middleLayout.setGravity(Gravity.CENTER);
        middleLayout.setOrientation(LinearLayout.HORIZONTAL);

        TextView veiw1 = KeypadPopup.createHeaderView(context);
        middleLayout.addView(veiw1, new LayoutParams(2, (int) (height * 0.12)));

        // First of six digit cells, with ids 0x21000000 to 0x21000005 from left to right. The
        // LengthFilter caps each cell at one character and the password input type masks it.
        // setFocusable(false) keeps the system keyboard away, so the user cannot type into a cell
        // directly and its text is set from code.
        EditText mEditText1 = new EditText(context);
        mEditText1.setId(0x21000000);
        mEditText1.setBackgroundColor(Color.WHITE);
        mEditText1.setGravity(Gravity.CENTER);
        mEditText1.setScrollX(5);
        mEditText1.setScrollY(5);
        mEditText1.setSingleLine();
        mEditText1.setMaxEms(1);
        InputFilter[] filters1 = {new InputFilter.LengthFilter(1)};
        mEditText1.setFilters(filters1);
        mEditText1.setInputType(InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        mEditText1.setFocusable(false);
        mEditText1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        mEditText1.setTextColor(0xff333333);
        middleLayout.addView(mEditText1, new LayoutParams((int) (height * 0.12), (int) (height * 0.12)));

        TextView veiw11 = KeypadPopup.createHeaderView(context);
        middleLayout.addView(veiw11, new LayoutParams(2, (int) (height * 0.12)));


        // Cells two to six repeat cell one's setup with only the id changed, so any styling change
        // has to be made in all six.
        EditText mEditText2 = new EditText(context);
        mEditText2.setId(0x21000001);
        mEditText2.setBackgroundColor(Color.WHITE);
        mEditText2.setGravity(Gravity.CENTER);
        mEditText2.setScrollX(5);
        mEditText2.setScrollY(5);
        mEditText2.setSingleLine();
        mEditText2.setMaxEms(1);
        InputFilter[] filters2 = {new InputFilter.LengthFilter(1)};
        mEditText2.setFilters(filters2);
        mEditText2.setInputType(InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        mEditText2.setFocusable(false);
        mEditText2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        mEditText2.setTextColor(0xff333333);
        middleLayout.addView(mEditText2, new LayoutParams((int) (height * 0.12), (int) (height * 0.12)));

        TextView veiw12 = KeypadPopup.createHeaderView(context);
        middleLayout.addView(veiw12, new LayoutParams(2, (int) (height * 0.12)));

        EditText mEditText3 = new EditText(context);
        mEditText3.setId(0x21000002);
        mEditText3.setBackgroundColor(Color.WHITE);
        mEditText3.setGravity(Gravity.CENTER);
        mEditText3.setScrollX(5);
        mEditText3.setScrollY(5);
        mEditText3.setSingleLine();
        mEditText3.setMaxEms(1);
        InputFilter[] filters3 = {new InputFilter.LengthFilter(1)};
        mEditText3.setFilters(filters3);
        mEditText3.setInputType(InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        mEditText3.setFocusable(false);
        mEditText3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        mEditText3.setTextColor(0xff333333);
        middleLayout.addView(mEditText3, new LayoutParams((int) (height * 0.12), (int) (height * 0.12)));

        TextView veiw13 = KeypadPopup.createHeaderView(context);
        middleLayout.addView(veiw13, new LayoutParams(2, (int) (height * 0.12)));

        EditText mEditText4 = new EditText(context);
        mEditText4.setId(0x21000003);
        mEditText4.setBackgroundColor(Color.WHITE);
        mEditText4.setGravity(Gravity.CENTER);
        mEditText4.setScrollX(5);
        mEditText4.setScrollY(5);
        mEditText4.setSingleLine();
        mEditText4.setMaxEms(1);
        InputFilter[] filters4 = {new InputFilter.LengthFilter(1)};
        mEditText4.setFilters(filters4);
        mEditText4.setInputType(InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        mEditText4.setFocusable(false);
        mEditText4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        mEditText4.setTextColor(0xff333333);
        middleLayout.addView(mEditText4, new LayoutParams((int) (height * 0.12), (int) (height * 0.12)));

        TextView veiw14 = KeypadPopup.createHeaderView(context);
        middleLayout.addView(veiw14, new LayoutParams(2, (int) (height * 0.12)));
        EditText mEditText5 = new EditText(context);
        mEditText5.setId(0x21000004);
        mEditText5.setBackgroundColor(Color.WHITE);
        mEditText5.setGravity(Gravity.CENTER);
        mEditText5.setScrollX(5);
        mEditText5.setScrollY(5);
        mEditText5.setSingleLine();
        mEditText5.setMaxEms(1);
        InputFilter[] filters5 = {new InputFilter.LengthFilter(1)};
        mEditText5.setFilters(filters5);
        mEditText5.setInputType(InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        mEditText5.setFocusable(false);
        mEditText5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        mEditText5.setTextColor(0xff333333);
        middleLayout.addView(mEditText5, new LayoutParams((int) (height * 0.12), (int) (height * 0.12)));

        TextView veiw15 = KeypadPopup.createHeaderView(context);
        middleLayout.addView(veiw15, new LayoutParams(2, (int) (height * 0.12)));
        EditText mEditText6 = new EditText(context);
        mEditText6.setId(0x21000005);
        mEditText6.setBackgroundColor(Color.WHITE);
        mEditText6.setGravity(Gravity.CENTER);
        mEditText6.setScrollX(5);
        mEditText6.setScrollY(5);
        mEditText6.setSingleLine();
        mEditText6.setMaxEms(1);
        InputFilter[] filters6 = {new InputFilter.LengthFilter(1)};
        mEditText6.setFilters(filters6);
        mEditText6.setInputType(InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        mEditText6.setFocusable(false);
        mEditText6.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        mEditText6.setTextColor(0xff333333);
        middleLayout.addView(mEditText6, new LayoutParams((int) (height * 0.12), (int) (height * 0.12)));

        TextView veiw16 = KeypadPopup.createHeaderView(context);
        middleLayout.addView(veiw16, new LayoutParams(2, (int) (height * 0.12)));

        // The cell row is one cell high, 129 px, and as wide as the borders above and below it.
        grayLayout.addView(middleLayout, new LayoutParams((int) (height * 0.72) + 12, (int) (height * 0.12)));

        TextView veiw2 = KeypadPopup.createHeaderView(context);
        grayLayout.addView(veiw2, new LayoutParams((int) (height * 0.72) + 12, 2));

        LinearLayout passwordLayout = new LinearLayout(context);
        passwordLayout.setBackgroundColor(Color.WHITE);
        passwordLayout.setGravity(Gravity.END);
        passwordLayout.setOrientation(LinearLayout.HORIZONTAL);

        // The forgot-password button takes id 0x20000004 from createKeyButton and is right-aligned
        // under the box.
        Button btn0 = KeypadPopup.createKeyButton(context, 0x20000004);
        btn0.setBackgroundColor(0xffffffff);
        btn0.setGravity(Gravity.END);
        btn0.setText("忘记口令?");
        btn0.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        btn0.setTextColor(0xff0073c8);
        // Its cell is 82% of the short side by 9% of the long side: 885 by 172 px.
        passwordLayout.addView(btn0, new LayoutParams((int) (height * 0.82), (int) (width * 0.09)));

        grayLayout.addView(passwordLayout, new LayoutParams((int) (height * 0.82), (int) (width * 0.09)));
        // The entry block gets 19% of the long side, (int)364.8 = 364 px, and stacks a border, the
        // cells, a border and the button row.
        mainLayout.addView(grayLayout, new LayoutParams(height, (int) (width * 0.19)));


        LinearLayout linearLayout00 = new LinearLayout(context);
        linearLayout00.setBackgroundColor(Color.WHITE);

        linearLayout00.setGravity(Gravity.CENTER);

        linearLayout00.setOrientation(LinearLayout.HORIZONTAL);

        // Keypad container, id 0x20030005, stacking the two key rows vertically.
        LinearLayout linearLayout01 = KeypadPopup.createKeyRow(context);
        linearLayout01.setId(0x20030005);
        linearLayout01.setOrientation(LinearLayout.VERTICAL);

        LinearLayout numberRow = KeypadPopup.createKeyRow(context);
        numberRow.setOrientation(LinearLayout.HORIZONTAL);

        // Top keypad row: digits 1 to 6 from createLightKeyButton, whose ids 0x20001001 to
        // 0x20001006 end in the digit on the key. Every key in both rows is a sixth of the short
        // side wide and 9% of the long side tall, 180 by 172 px, so six keys fill the 1080 px row
        // exactly.
        Button button1 = KeypadPopup.createLightKeyButton(context, 0x20001001);
        button1.setText("1");
        numberRow.addView(button1, new LayoutParams(height / 6, (int) (width * 0.09)));

        Button button2 = KeypadPopup.createLightKeyButton(context, 0x20001002);
        button2.setText("2");
        numberRow.addView(button2, new LayoutParams(height / 6, (int) (width * 0.09)));

        Button button3 = KeypadPopup.createLightKeyButton(context, 0x20001003);
        button3.setText("3");
        numberRow.addView(button3, new LayoutParams(height / 6, (int) (width * 0.09)));

        Button button4 = KeypadPopup.createLightKeyButton(context, 0x20001004);
        button4.setText("4");
        numberRow.addView(button4, new LayoutParams(height / 6, (int) (width * 0.09)));


        Button button5 = KeypadPopup.createLightKeyButton(context, 0x20001005);
        button5.setText("5");
        numberRow.addView(button5, new LayoutParams(height / 6, (int) (width * 0.09)));


        Button button6 = KeypadPopup.createLightKeyButton(context, 0x20001006);
        button6.setText("6");
        numberRow.addView(button6, new LayoutParams(height / 6, (int) (width * 0.09)));

        linearLayout01.addView(numberRow, new LayoutParams(height, (int) (width * 0.09)));
        LinearLayout linearLayout2 = KeypadPopup.createKeyRow(context);

        // The bottom row starts with a key that has an empty label and id 0x20002001, followed by
        // 7, 8, 9 and 0; the keys in this row come from createActionButton.
        Button button0 = KeypadPopup.createActionButton(context, 0x20002001);

        button0.setText("");
        linearLayout2.addView(button0, new LayoutParams(height / 6, (int) (width * 0.09)));

        Button button7 = KeypadPopup.createActionButton(context, 0x20001007);
        button7.setText("7");
        linearLayout2.addView(button7, new LayoutParams(height / 6, (int) (width * 0.09)));

        Button button8 = KeypadPopup.createActionButton(context, 0x20001008);
        button8.setText("8");
        linearLayout2.addView(button8, new LayoutParams(height / 6, (int) (width * 0.09)));


        Button button9 = KeypadPopup.createActionButton(context, 0x20001009);
        button9.setText("9");
        linearLayout2.addView(button9, new LayoutParams(height / 6, (int) (width * 0.09)));


        // Key 0 uses id 0x20001000, so the last hex digit of every digit key's id still matches
        // its label.
        Button button10 = KeypadPopup.createActionButton(context, 0x20001000);
        button10.setText("0");
        linearLayout2.addView(button10, new LayoutParams(height / 6, (int) (width * 0.09)));


        // The delete key sits in its own wrapper (id 0x20030006) that fills the sixth cell of the
        // row. The key itself is half a cell wide and half a row tall: 1080 / 12 = 90 by (int)86.4
        // = 86 px.
        LinearLayout deleteLayout = KeypadPopup.createKeyRow(context);
        deleteLayout.setId(0x20030006);
        deleteLayout.setBackgroundColor(0xffeaeaea);

        Button deleteBtn = KeypadPopup.createActionButton(context, 0x20002002);

        deleteBtn.setGravity(Gravity.NO_GRAVITY);
        InputStream is = null;
        try {
            is = am.open("1-21.png");
        } catch (IOException e) {
            // the button is left without an icon
        }
        Drawable d = Drawable.createFromStream(is, null);
        KeypadPopup.closeStream(is);
        deleteBtn.setBackground(d);

        deleteLayout.addView(deleteBtn, new LayoutParams(height / 12, (int) (width * 0.045)));

        linearLayout2.addView(deleteLayout, new LayoutParams(height / 6, (int) (width * 0.09)));

        linearLayout01.addView(linearLayout2, new LayoutParams(height, (int) (width * 0.09)));

        // The keypad block is 18% of the long side, (int)345.6 = 345 px, which holds its two 172
        // px rows; the root receives it at the same size.
        linearLayout00.addView(linearLayout01, new LayoutParams(height, (int) (width * 0.18)));


        mainLayout.addView(linearLayout00, new LayoutParams(height, (int) (width * 0.18)));
        // The root is returned without a parent; the caller decides where to attach it.
        return mainLayout;
    }

}
