// Stand-in for the MVPArt framework's App interface: the Application that holds the app component.
package me.jessyan.art.base;

import android.support.annotation.NonNull;

import me.jessyan.art.di.component.AppComponent;

public interface App {
    @NonNull
    AppComponent getAppComponent();
}
