/*
 * Turns resource names into generated ids through Resources.getIdentifier, which returns 0 when no
 * resource of that name and type exists. Each resource type has two overloads. The Context form
 * uses that context's resources and package name. The other uses
 * LeduGameSdkApplication.getApplication(), so the application must be available first. Ids resolve
 * only within the package of the context used, and no result is cached, so each call repeats the
 * lookup.
 */
package com.tormetra.android.ledu.gamesdk.util;

import android.content.Context;
import android.util.Log;

import com.tormetra.android.ledu.gamesdk.LeduGameSdkApplication;

public class ResourceUtils {
    /**
     * Also logs the context's package name under the tag "Res" on every call; the other Context
     * overloads do not log.
     */
    public static int getLayoutId(Context context,String name){
    	Log.i("Res",context.getPackageName());
        return context.getResources().getIdentifier(name, "layout" , context.getPackageName());
    }
    /**
     * Same lookup against the application. For example, "md_notification_version" gives that
     * layout's id, or 0 if the package has no such layout.
     */
    public static int getLayoutId(String name) {
        return LeduGameSdkApplication.getApplication().getResources().getIdentifier(name, "layout" , LeduGameSdkApplication.getApplication().getPackageName());
    }
    
    /**
     * A 0 result passed on to Resources.getString throws Resources.NotFoundException, so callers
     * should expect a missing name to fail there.
     */
    public static int getStringId(Context context,String name){
        return context.getResources().getIdentifier(name, "string" , context.getPackageName());
    }
    public static int getStringId(String name) {
        return LeduGameSdkApplication.getApplication().getResources().getIdentifier(name, "string" , LeduGameSdkApplication.getApplication().getPackageName());
    }    
    
    public static int getDrawableId(Context context,String name){
        return context.getResources().getIdentifier(name, "drawable" , context.getPackageName());
    }
    public static int getDrawableId(String name) {
        return LeduGameSdkApplication.getApplication().getResources().getIdentifier(name, "drawable" , LeduGameSdkApplication.getApplication().getPackageName());
    }   
    public static int getStyleId(Context context,String name){
        return context.getResources().getIdentifier(name, "style" , context.getPackageName());
    }
    public static int getStyleId(String name) {
        return LeduGameSdkApplication.getApplication().getResources().getIdentifier(name, "style" , LeduGameSdkApplication.getApplication().getPackageName());
    }   
    
    /**
     * Looks up view ids such as those passed to findViewById; an unknown name gives 0, and
     * findViewById(0) finds no view.
     */
    public static int getViewId(Context context,String name){
        return context.getResources().getIdentifier(name, "id" , context.getPackageName());
    }
    public static int getViewId(String name) {
        return LeduGameSdkApplication.getApplication().getResources().getIdentifier(name, "id" , LeduGameSdkApplication.getApplication().getPackageName());
    }   
    
    public static int getColorId(Context context,String name){
        return context.getResources().getIdentifier(name, "color" , context.getPackageName());
    }
    public static int getColorId(String name) {
        return LeduGameSdkApplication.getApplication().getResources().getIdentifier(name, "color" , LeduGameSdkApplication.getApplication().getPackageName());
    }   
    
    public static int getAttrId(Context context,String name){
        return context.getResources().getIdentifier(name, "attr" , context.getPackageName());
    }
    public static int getAttrId(String name) {
        return LeduGameSdkApplication.getApplication().getResources().getIdentifier(name, "attr" , LeduGameSdkApplication.getApplication().getPackageName());
    }   
    
    /**
     * Uses the same getIdentifier lookup with the type "styleable".
     */
    public static int getStyleableId(Context context,String name){
        return context.getResources().getIdentifier(name, "styleable" , context.getPackageName());
    }
    public static int getStyleableId(String name) {
        return LeduGameSdkApplication.getApplication().getResources().getIdentifier(name, "styleable" , LeduGameSdkApplication.getApplication().getPackageName());
    }   
    
    public static int getAnimId(Context context,String name){
        return context.getResources().getIdentifier(name, "anim" ,context.getPackageName());
    }
    public static int getAnimId(String name) {
        return LeduGameSdkApplication.getApplication().getResources().getIdentifier(name, "anim" , LeduGameSdkApplication.getApplication().getPackageName());
    }   
    
    
    /**
     * Returns only the id; reading the size still needs a call such as Resources.getDimension.
     */
    public static int getDimenId(Context context,String name) {
        return context.getResources().getIdentifier(name, "dimen" , context.getPackageName());
    }  
    public static int getDimenId(String name) {
        return LeduGameSdkApplication.getApplication().getResources().getIdentifier(name, "dimen" , LeduGameSdkApplication.getApplication().getPackageName());
    }  
    
}
