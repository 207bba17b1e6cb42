package net.jalvatec.features.home.homemain;

import androidx.compose.runtime.h;
import androidx.compose.runtime.h3_2;

import functions.ComposeFunction2;
import functions.ZeroArgFunction;

import app.result2.UnitValue;

public final class HomeScreenTitleLambda implements ComposeFunction2 {
    public final ZeroArgFunction onClick;
    public final String title;

    public HomeScreenTitleLambda(int i, ZeroArgFunction onClick, String title) {
        this.onClick = onClick;
        this.title = title;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        h composer = (h) composerArg;
        ((Integer) changedArg).getClass();
        // ProfileAvatar takes the flags and composer before onClick and title, unlike the other
        // calls in these files.
        HomeScreenKt.ProfileAvatar(h3_2.b(1), composer, this.onClick, this.title);
        return UnitValue.a;
    }
}
