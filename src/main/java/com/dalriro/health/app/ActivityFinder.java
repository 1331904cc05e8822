/*
 * Keeps a process-wide stack of weak references to open FragmentActivity instances, ordered from
 * bottom to top, and a concurrent string map that passes values between pages. Activities join
 * through addActivity and leave through removeActivity or the finish methods. The finish methods
 * remove entries while iterating from the bottom and call finish on the activities that are still
 * alive. Any entry can read back null once its activity is collected, so callers and lookups must
 * handle a null referent. finishUntilPage links the two structures: it stores return parameters
 * under a page key for a later consumeValue, then closes everything above that page.
 */
package com.dalriro.health.app;

import com.dalriro.health.app.v2.MainActivity;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.ComponentName;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentActivity;

import com.dalriro.health.app.logger.Logger;
import com.dalriro.health.app.ui.login.LoginActivity;

import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

import org.json.JSONObject;

public class ActivityFinder {
    /**
     * Index 0 is the oldest activity and the last index is the top. Weak entries do not keep
     * activities reachable, but a cleared entry stays on the stack until some method removes it.
     */
    private static final Stack<WeakReference<FragmentActivity>> activityStack = new Stack<>();
    /**
     * Maps a page key to a pending string value. ConcurrentHashMap rejects null keys and null
     * values, so putValue and finishUntilPage need non-null strings.
     */
    private static final ConcurrentHashMap<String, String> pendingValues = new ConcurrentHashMap<>();


    static void addActivity(@NonNull FragmentActivity activity) {
        // Appends to the top with no duplicate check, so adding the same activity twice leaves two
        // entries.
        activityStack.add(new WeakReference<>(activity));
    }

    /**
     * Checks every pair, then returns the names in the same order. An empty or null name, or a
     * null view, throws IllegalArgumentException, which setSharedElementNames catches.
     */
    private static Object buildSharedElementNames(List<Pair<View, String>> sharedElements) {
        List<String> sharedElementNames = new ArrayList<>();
        for (Pair<View, String> sharedElement : sharedElements) {
            if (TextUtils.isEmpty(sharedElement.second)) {
                throw new IllegalArgumentException("Shared element name must not be null");
            }
            if (sharedElement.first == null) {
                throw new IllegalArgumentException("Shared element must not be null");
            }
            sharedElementNames.add(sharedElement.second);
        }
        return sharedElementNames;
    }

    /**
     * Empties the whole stack, including cleared entries and any MainActivity, and finishes each
     * activity that is still alive.
     */
    public static void finishAll() {
        Iterator<WeakReference<FragmentActivity>> iterator = activityStack.iterator();
        while (iterator.hasNext()) {
            WeakReference<FragmentActivity> weakReference = iterator.next();
            FragmentActivity activity = weakReference.get();
            iterator.remove();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    /**
     * 从最上面一个activity往底下offset个activity关闭
     *
     * @param offset
     */
    public static void finishActivitiesFromTop(int offset) {
        // An offset that covers the whole stack closes everything except MainActivity instances
        // instead of everything. For example, offset 5 on a 5-entry stack keeps the main activity.
        if (offset >= activityStack.size()) {
            finishAllExceptMain();
            return;
        }
        Iterator<WeakReference<FragmentActivity>> iterator = activityStack.iterator();
        int currentOffset = activityStack.size();
        // endIndex counts the bottom entries that survive. With 5 entries and offset 2 it starts
        // at 3; the decrement takes it to 2, 1 and 0 for the first three entries and to -1 and -2
        // for the top two, which are removed. An offset of 0 or below removes nothing.
        int endIndex = currentOffset - offset;
        Logger.debug(ActivityFinder.class.getSimpleName(), String.format("offset ----- %d %d", currentOffset, offset));
        while (iterator.hasNext()) {
            WeakReference<FragmentActivity> weakReference = iterator.next();
            FragmentActivity activity = weakReference.get();
            if (--endIndex < 0) {
                iterator.remove();
                if (activity != null) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * Closes every activity above the oldest one that shows pageDef and leaves that activity open.
     * A match is either the launch intent's pageDef extra or a class name that contains the
     * route's android.nativeRouteBack value. When pageDef is empty or no activity matches, nothing
     * is stored and nothing is closed.
     */
    public static void finishUntilPage(String pageDef, String returnParams) {
        if (TextUtils.isEmpty(pageDef)) {
            return;
        }
        String routeBackName = null;
        JSONObject pageRoute = RNAppNewModule.getRoute(App.getInstance(), pageDef);
        if (pageRoute != null) {
            JSONObject android = pageRoute.optJSONObject("android");
            if (android != null) {
                // optString returns an empty string when the key is missing, and the isEmpty check
                // below treats that the same as having no route back.
                routeBackName = android.optString("nativeRouteBack");
            }
        }
        // Copied into an effectively final local so that the lambda can read it.
        String nativeRouteBack = routeBackName;
        // findFirst scans from index 0, so the oldest match wins when several activities match.
        Optional<WeakReference<FragmentActivity>> optional = activityStack.stream()
                .filter(ref -> {
                    Activity activity = ref.get();
                    boolean flag = false;
                    if (activity != null) {
                        Intent intent = activity.getIntent();
                        if (intent != null) {
                            flag = pageDef.equals(intent.getStringExtra("pageDef")) || (!TextUtils.isEmpty(nativeRouteBack) && activity.getClass().getName().contains(nativeRouteBack));
                        }
                    }
                    return flag;
                })
                .findFirst();
        if (!optional.isPresent()) {
            return;
        }
        // The value is stored before any activity finishes, so the revealed page can read it with
        // consumeValue(pageDef). A null returnParams leaves any older value under that key in
        // place.
        if (returnParams != null) {
            pendingValues.put(pageDef, returnParams);
        }
        Iterator<WeakReference<FragmentActivity>> iterator = activityStack.iterator();
        int endIndex = activityStack.indexOf(optional.get());
        while (iterator.hasNext()) {
            WeakReference<FragmentActivity> weakReference = iterator.next();
            Activity activity = weakReference.get();
            // Each removal shifts the later entries down one index, but they were above endIndex
            // and stay above it. For example, with the target at index 1 of 5 entries, entries 2,
            // 3 and 4 each read index 2 when reached, so all three are removed.
            if (activityStack.indexOf(weakReference) > endIndex) {
                iterator.remove();
                if (activity != null) {
                    activity.finish();
                }
            }

        }
    }

    /**
     * Returns the oldest live activity whose class is exactly clazz, or null if there is none.
     * Subclasses do not match.
     */
    public static FragmentActivity findActivity(@NonNull Class<? extends FragmentActivity> clazz) {
        for (WeakReference<FragmentActivity> weakReference : activityStack) {
            FragmentActivity activity = weakReference.get();
            if (activity != null && activity.getClass() == clazz) {
                return activity;
            }
        }
        return null;
    }

    /**
     * Reads the value and then removes it, so a second call with the same name returns null until
     * the value is put again.
     */
    public static String consumeValue(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        String returnObject = pendingValues.get(name);
        if (returnObject != null) {
            pendingValues.remove(name);
        }
        return returnObject;
    }


    /**
     * Returns null for an empty stack and also when the top entry's activity has been collected;
     * it does not look further down.
     */
    public static FragmentActivity getTopActivity() {
        if (activityStack.isEmpty()) {
            return null;
        }
        return activityStack.get(activityStack.size() - 1).get();
    }

    /**
     * Uses the same exact-class rule as findActivity, so a subclass instance does not count.
     */
    public static boolean containsActivity(@NonNull Class<? extends FragmentActivity> clazz) {
        for (WeakReference<FragmentActivity> weakReference : activityStack) {
            FragmentActivity activity = weakReference.get();
            if (activity != null && activity.getClass() == clazz) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks only the top entry, comparing class names through its component name, and returns
     * false if that entry has been cleared.
     */
    public static boolean isTopActivity(Class aClass) {
        if (activityStack.isEmpty()) {
            return false;
        }
        FragmentActivity top = activityStack.get(activityStack.size() - 1).get();
        if (top == null) {
            return false;
        }
        ComponentName topActivity = top.getComponentName();
        return TextUtils.equals(topActivity.getClassName(), aClass.getName());
    }


    /**
     * An empty or null name is ignored, and any existing value under the same name is replaced.
     */
    public static void putValue(String name, String returnObject) {
        if (!TextUtils.isEmpty(name)) {
            pendingValues.put(name, returnObject);
        }
    }

   /**
    * Removes only the first entry that holds this exact instance and does not finish it. Cleared
    * entries are skipped and never match.
    */
   static void removeActivity(@NonNull FragmentActivity activity){
        Iterator<WeakReference<FragmentActivity>> iterator = activityStack.iterator();
        while (iterator.hasNext()){
            WeakReference<FragmentActivity> weakReference = iterator.next();
            FragmentActivity weakActivity = weakReference.get();
            if (activity == weakActivity){
                iterator.remove();
                return;
            }
        }
    }

    /**
     * Removes the oldest live entry of exactly this class without finishing it; any later
     * instances of the class stay.
     */
    public static void removeActivityByClass(@NonNull Class raClass){
        Iterator<WeakReference<FragmentActivity>> iterator = activityStack.iterator();
        while (iterator.hasNext()){
            WeakReference<FragmentActivity> weakReference = iterator.next();
            FragmentActivity activity = weakReference.get();
            if (activity != null && activity.getClass() == raClass){
                iterator.remove();
                return;
            }
        }
    }

    /**
     * Removes every entry that is not a MainActivity, and cleared entries go too because null
     * fails the instanceof test. It finishes only live activities that are not already finishing
     * or destroyed.
     */
    public static void finishAllExceptMain() {
        Iterator<WeakReference<FragmentActivity>> iterator = activityStack.iterator();
        while (iterator.hasNext()) {
            WeakReference<FragmentActivity> weakReference = iterator.next();
            FragmentActivity activity = weakReference.get();
            if (!isMainActivity(activity)) {
                iterator.remove();
                if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    activity.finish();
                }
            }
        }
    }

    public static void removeValue(String name) {
        if (!TextUtils.isEmpty(name)) {
            pendingValues.remove(name);
        }
    }

    /**
     * Uses instanceof, so subclasses of LoginActivity are closed too. Cleared entries fail the
     * test and stay on the stack.
     */
    public static void finishLoginActivities() {
        Iterator<WeakReference<FragmentActivity>> iterator = activityStack.iterator();
        while (iterator.hasNext()) {
            WeakReference<FragmentActivity> weakReference = iterator.next();
            FragmentActivity activity = weakReference.get();
            if (activity instanceof LoginActivity) {
                iterator.remove();
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * Uses reflection to set the pending exit shared-element names on the activity's transition
     * state. Views and names are paired by index, so sharedElementNames needs at least as many
     * items as sharedElements. Any failure, such as a missing field, an index error or an invalid
     * pair, is caught and printed. The field is then left unchanged, because the names are
     * validated before the set.
     */
    public static void setSharedElementNames(Activity homeActivity, List<View> sharedElements, List<String> sharedElementNames) {
        try {
            ActivityOptions.makeSceneTransitionAnimation(homeActivity);
            final Field field = Activity.class.getDeclaredField("mActivityTransitionState");
            field.setAccessible(true);
            Object activityTransitionState = field.get(homeActivity);

            final Field pendingExitNamesField = Class.forName("android.app.ActivityTransitionState").getDeclaredField("mPendingExitNames");
            pendingExitNamesField.setAccessible(true);
            List<Pair<View, String>> sharedPairs = new ArrayList<>();
            for (int i = 0; i < sharedElements.size(); i++) {
                Pair<View, String> pair = new Pair<>(sharedElements.get(i), sharedElementNames.get(i));
                sharedPairs.add(pair);
            }
            final Object sharedElementNamesObj = buildSharedElementNames(sharedPairs);
            pendingExitNamesField.set(activityTransitionState, sharedElementNamesObj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Callers use these names for the methods above.
    public static FragmentActivity getCurrentActivity() { return getTopActivity(); }
    public static boolean isOpen(@NonNull Class<? extends FragmentActivity> clazz) { return containsActivity(clazz); }
    /**
     * resolvePage and find both consume the value, so whichever runs first gets it and the other
     * gets null.
     */
    public static String resolvePage(String name) { return consumeValue(name); }
    public static String find(String name) { return consumeValue(name); }
    public static void releasePage(String name) { removeValue(name); }
    public static void removeData(String name) { removeValue(name); }
    public static void saveData(String name, String returnObject) { putValue(name, returnObject); }
    public static void openRoutePage(String pageDef, String returnParams) { finishUntilPage(pageDef, returnParams); }
    public static void finishTopActivities(int offset) { finishActivitiesFromTop(offset); }
    public static void finishAllActivities() { finishAll(); }
    public static void backToMain() { finishAllExceptMain(); }
    public static void backToHome() { finishAllExceptMain(); }
    /**
     * Returns false for null, which is how finishAllExceptMain drops cleared entries.
     */
    public static boolean isMainActivity(Object activity) {
        return activity instanceof MainActivity;
    }

    /**
     * activity must be a MainActivity; any other type fails the cast.
     */
    public static void selectMainTab(Activity activity, int tab) {
        ((MainActivity) activity).selectTab(tab);
    }

    public static void backToMainActivity() { finishAllExceptMain(); }
    /**
     * Forwards to finishLoginActivities, so only LoginActivity instances are closed.
     */
    public static void backToPrevious() { finishLoginActivities(); }

    /**
     * Finishes every activity above the oldest instance of clazz; nothing happens when none is open.
     */
    public static void finishTo(@NonNull Class<? extends FragmentActivity> clazz) {
        // Relies on findActivity, so the class must match exactly and the oldest instance becomes
        // the target.
        FragmentActivity target = findActivity(clazz);
        if (target == null) {
            return;
        }
        // The local target keeps its weak referent alive, so popping from the top stops at its
        // entry and leaves that entry on the stack. Cleared entries above it are popped without a
        // finish call, and activities that are already finishing are popped but not finished
        // again.
        while (!activityStack.isEmpty()) {
            FragmentActivity top = activityStack.peek().get();
            if (top == target) {
                break;
            }
            activityStack.pop();
            if (top != null && !top.isFinishing()) {
                top.finish();
            }
        }
    }

    /**
     * Has no instances; every member is static.
     */
    private ActivityFinder() {
    }
}
