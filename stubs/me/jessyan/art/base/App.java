// Stand-in for the MVPArt framework's App interface: the Application that holds the app component.
package me.jessyan.art.base;

import android.support.annotation.NonNull;

import me.jessyan.art.a.a.a_2;

public interface App {
    @NonNull
    a_2 getAppComponent();
}
