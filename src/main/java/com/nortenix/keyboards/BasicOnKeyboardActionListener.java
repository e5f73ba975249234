/*
 * Handles input from an on-screen keyboard tied to one EditText and its activity. onKey swaps the
 * displayed layout for two special codes. It turns Enter and Delete codes into key-down events
 * dispatched to the activity. onText splices text into the field at the cursor. The press, release
 * and swipe callbacks do nothing.
 */
package com.nortenix.keyboards;

import android.app.Activity;
import android.inputmethodservice.KeyboardView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.nortenix.app.R;

public class BasicOnKeyboardActionListener implements KeyboardView.OnKeyboardActionListener {
    public EditText editText;

    public CustomKeyboardView displayKeyboardView;

    public Activity mTargetActivity;

    /**
     * The view is cast to EditText without a check, so any other view type throws
     * ClassCastException here.
     */
    public BasicOnKeyboardActionListener (Activity targetActivity, View view, CustomKeyboardView displayKeyboardView){
        mTargetActivity = targetActivity;
        editText = (EditText)view;
        this.displayKeyboardView = displayKeyboardView;

    }

    @Override
    public void onKey(int primaryCode, int[] ints) {

        // -106 and -107 switch between the two Urdu layouts
        switch (primaryCode){
            case -106 :

                // Each switch builds a new MyKeyboard, which recomputes its key positions in its
                // constructor.
                MyKeyboard myKeyboard = new MyKeyboard(mTargetActivity, R.xml.kbd_urdu2);
                displayKeyboardView.setKeyboard(myKeyboard);

                return ;

            case -107 :
                MyKeyboard keyboard = new MyKeyboard(mTargetActivity, R.xml.kbd_urdu1);
                displayKeyboardView.setKeyboard(keyboard);
                return;
        }

        // Any other code that is not a layout switch does nothing in this method.
        if(primaryCode==KeyEvent.KEYCODE_ENTER || primaryCode==KeyEvent.KEYCODE_DEL) {
            long eventTime;
            eventTime = System.currentTimeMillis();
            // Only an ACTION_DOWN event is sent, flagged as from a soft keyboard and keeping touch
            // mode; no ACTION_UP follows it.
            KeyEvent event = new KeyEvent(eventTime, eventTime, KeyEvent.ACTION_DOWN, primaryCode, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
            mTargetActivity.dispatchKeyEvent(event);
        }
    }

    @Override
    public void onPress(int primaryCode) {

    }

    @Override
    public void onRelease(int primaryCode) {

    }

    @Override
    public void onText(CharSequence text) {
        // Inserts at the selection end, so selected text is kept and the new text goes after it.
        int selectionPosition = this.editText.getSelectionEnd();
        String currentString = this.editText.getText().toString();

        String start = "";
        String end = "";

        // At or past the end of the string, all existing text becomes the prefix and nothing
        // follows the inserted text.
        if(selectionPosition<currentString.length()){
            start = currentString.substring(0,selectionPosition);
            end = currentString.substring(selectionPosition);
        }else{
            start = currentString;
        }

        this.editText.setText(start + text + end);
        // The cursor moves past the inserted text, e.g. from 1 to 2 for one character.
        this.editText.setSelection(selectionPosition + text.length());
    }

    @Override
    public void swipeLeft() {

    }

    @Override
    public void swipeRight() {

    }

    @Override
    public void swipeDown() {

    }

    @Override
    public void swipeUp() {

    }
}
