/*
 * Lets one listener class stand in for each language button of LanguageTwo: an instance keeps the
 * activity and a kind set at construction, and onClick passes the activity and the clicked view to
 * the static handler for that kind.
 */
package com.evdenia.videocall.videochat.livevideocall.ui;

import android.view.View;

// Routes a language button click to the LanguageTwo handler selected by kind.
public final class LanguageTwoClickListener implements View.OnClickListener {
    public final int kind;
    public final LanguageTwo activity;

    public LanguageTwoClickListener(LanguageTwo activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Cases 0 to 12 cover thirteen languages, for example 0 Spanish, 5 English, 10 Hindi and
        // 12 Indonesian. French has no number of its own and is reached only through default, so
        // any kind outside 0 to 12, such as 13 or -1, selects French. A new language needs its own
        // case placed before default.
        switch (kind) {
            case 0:
                LanguageTwo.onSpanishClick(activity, view);
                break;
            case 1:
                LanguageTwo.onGermanClick(activity, view);
                break;
            case 2:
                LanguageTwo.onPortugueseClick(activity, view);
                break;
            case 3:
                LanguageTwo.onUrduClick(activity, view);
                break;
            case 4:
                LanguageTwo.onTurkishClick(activity, view);
                break;
            case 5:
                LanguageTwo.onEnglishClick(activity, view);
                break;
            case 6:
                LanguageTwo.onBengaliClick(activity, view);
                break;
            case 7:
                LanguageTwo.onFilipinoClick(activity, view);
                break;
            case 8:
                LanguageTwo.onJapaneseClick(activity, view);
                break;
            case 9:
                LanguageTwo.onRussianClick(activity, view);
                break;
            case 10:
                LanguageTwo.onHindiClick(activity, view);
                break;
            case 11:
                LanguageTwo.onArabicClick(activity, view);
                break;
            case 12:
                LanguageTwo.onIndonesianClick(activity, view);
                break;
            default:
                LanguageTwo.onFrenchClick(activity, view);
                break;
        }
    }
}
