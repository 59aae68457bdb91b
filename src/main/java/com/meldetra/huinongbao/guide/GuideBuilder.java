/*
 * Collects guide steps, a listener and a full-screen flag through chained setters. build then
 * hands them to a new NewbieGuide, which takes this same steps list and removes entries from it as
 * it shows them.
 */
package com.meldetra.huinongbao.guide;

import android.app.Activity;
import android.view.View;

import java.util.LinkedList;
import java.util.List;

public class GuideBuilder {

    List<GuideStep> steps;
    GuideListener listener;

    Activity activity;
    View anchorView;

    //是否全屏
    boolean fullScreen;


    public GuideBuilder(Activity activity) {
        this.activity = activity;
        steps = new LinkedList<>();
    }

    public GuideBuilder addStep(GuideStep guideStep){
        steps.add(guideStep);
        return this;
    }

    public GuideBuilder setListener(GuideListener listener) {
        this.listener = listener;
        return this;
    }

    public GuideBuilder setFullScreen(boolean fullScreen){
        this.fullScreen = fullScreen;
        return this;
    }

    public NewbieGuide build(){
        return new NewbieGuide(this);
    }
}
