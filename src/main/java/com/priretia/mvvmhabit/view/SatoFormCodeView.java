/*
 * Inflates the code layout into this frame and watches its edit text. Each time the text becomes
 * exactly six characters, the registered callback receives it as a string to check.
 */
package com.priretia.mvvmhabit.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.priretia.mvvmhabit.databinding.ViewFormCodeBinding;

/** The field for a verification code: once its six digits are in, the callback checks the code. */
public class SatoFormCodeView extends FrameLayout {
    /**
     * The check fires only at exactly this length; for example, five or seven characters trigger
     * nothing.
     */
    public static final int CODE_LENGTH = 6;

    /**
     * Stays null until it is set, and text entered before that is never checked afterwards.
     */
    private CodeViewCallback codeViewCallback;

    public SatoFormCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewFormCodeBinding binding = ViewFormCodeBinding.inflate(LayoutInflater.from(context), this, true);
        binding.etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This fires on every edit that leaves six characters, so changing one digit of a
                // full code checks it again.
                if (s.length() == CODE_LENGTH && codeViewCallback != null) {
                    codeViewCallback.doCheck(s.toString());
                }
            }
        });
    }

    public void setCodeViewCallback(CodeViewCallback codeViewCallback) {
        this.codeViewCallback = codeViewCallback;
    }

    public interface CodeViewCallback {
        void doCheck(String code);
    }
}
