package cn.pririmex.suiyitui.utils;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * Fragment 切换工具类。The transaction is committed with a plain asynchronous commit(), so it runs
 * when the main looper next executes pending transactions; the container may be attached by then.
 */
public class FragmentUtils {

    private FragmentUtils() {
    }

    public static Fragment replaceFragment(FragmentManager fragmentManager, int containerId,
                                           Class<? extends Fragment> fragmentClass, Bundle args) {
        return replaceFragment(fragmentManager, containerId, fragmentClass, args, false);
    }

    /**
     * Puts a new instance of fragmentClass into containerId. The tag is the class's simple name.
     *
     * @return the new fragment instance
     */
    public static Fragment replaceFragment(FragmentManager fragmentManager, int containerId,
                                           Class<? extends Fragment> fragmentClass, Bundle args,
                                           boolean addToBackStack) {
        Fragment fragment;
        try {
            fragment = fragmentClass.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot create " + fragmentClass.getName(), e);
        }
        if (args != null) {
            fragment.setArguments(args);
        }
        String tag = fragmentClass.getSimpleName();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(containerId, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commit();
        return fragment;
    }
}
