/*
 * Activities extending this class are shown in the language id stored in SP.
 */
package com.normevik.modulebase;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.normevik.modulebase.utils.LanguageUtils;
import com.normevik.modulebase.utils.SP;

/**
 * Applies the stored language to every screen.
 */
public abstract class BaseLanguageActivity extends AppCompatActivity {
    @Override
    protected void attachBaseContext(Context newBase) {
        // This runs before onCreate, so every resource the screen loads already uses that
        // language.
        super.attachBaseContext(LanguageUtils.setDefaultLanguage(newBase, SP.getInstance().getLanguageId()));
    }
}
