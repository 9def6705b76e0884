/*
 * Maps a layout resource id, or the tag on a root view, to the generated binding for one of 24
 * layouts. getDataBinder switches on the id and calls the matching binding class's static bind
 * with the view and the component. getLayoutId switches on the tag's String hashCode and confirms
 * each hit with equals before it returns the id. Every id getLayoutId can return is one that
 * getDataBinder's first switch accepts, so a tag can be turned into an id and then into a binding.
 * Anything not listed comes back as null or 0 rather than as an exception.
 */
package android.databinding;

/**
 * Written in the shape the data-binding compiler generates: maps each layout id, and each layout's
 * root tag, to its binding class in com.jalvotra.mp.databinding.
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 16;

    public DataBinderMapper() {
    }

    /**
     * Each case passes the already inflated view, and the component unchanged, to that layout's
     * binding class, whose static bind returns the binding for it.
     */
    public android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, android.view.View view, int layoutId) {
        // Switching on an int id works only because R.layout fields are compile-time constants in
        // an app module; in a library module, where they are not final, this switch would not
        // compile.
        switch (layoutId) {
            case com.jalvotra.mp.R.layout.activity_about:
                return com.jalvotra.mp.databinding.ActivityAboutBinding.bind(view, bindingComponent);
            case com.jalvotra.mp.R.layout.activity_actegorie:
                return com.jalvotra.mp.databinding.ActivityActegorieBinding.bind(view, bindingComponent);
            case com.jalvotra.mp.R.layout.activity_allcategories:
                return com.jalvotra.mp.databinding.ActivityAllcategoriesBinding.bind(view, bindingComponent);
            case com.jalvotra.mp.R.layout.activity_auditing:
                return com.jalvotra.mp.databinding.ActivityAuditingBinding.bind(view, bindingComponent);
            case com.jalvotra.mp.R.layout.activity_edittext_user:
                return com.jalvotra.mp.databinding.ActivityEdittextUserBinding.bind(view, bindingComponent);
            case com.jalvotra.mp.R.layout.activity_forgotpassworld_sms:
                return com.jalvotra.mp.databinding.ActivityForgotpassworldSmsBinding.bind(view, bindingComponent);
            case com.jalvotra.mp.R.layout.activity_login:
                return com.jalvotra.mp.databinding.ActivityLoginBinding.bind(view, bindingComponent);
            case com.jalvotra.mp.R.layout.activity_main:
                return com.jalvotra.mp.databinding.ActivityMainBinding.bind(view, bindingComponent);
            case com.jalvotra.mp.R.layout.activity_my_works:
                return com.jalvotra.mp.databinding.ActivityMyWorksBinding.bind(view, bindingComponent);
            case com.jalvotra.mp.R.layout.activity_problem:
                return com.jalvotra.mp.databinding.ActivityProblemBinding.bind(view, bindingComponent);
            case com.jalvotra.mp.R.layout.activity_reaset_passworld:
                return com.jalvotra.mp.databinding.ActivityReasetPassworldBinding.bind(view, bindingComponent);
            case com.jalvotra.mp.R.layout.activity_regist:
                return com.jalvotra.mp.databinding.ActivityRegistBinding.bind(view, bindingComponent);
            case com.jalvotra.mp.R.layout.activity_reseat:
                return com.jalvotra.mp.databinding.ActivityReseatBinding.bind(view, bindingComponent);
            case com.jalvotra.mp.R.layout.activity_setting_passworld:
                return com.jalvotra.mp.databinding.ActivitySettingPassworldBinding.bind(view, bindingComponent);
            case com.jalvotra.mp.R.layout.activity_sms:
                return com.jalvotra.mp.databinding.ActivitySmsBinding.bind(view, bindingComponent);
            case com.jalvotra.mp.R.layout.activity_uolpad_rule:
                return com.jalvotra.mp.databinding.ActivityUolpadRuleBinding.bind(view, bindingComponent);
            case com.jalvotra.mp.R.layout.activity_web:
                return com.jalvotra.mp.databinding.ActivityWebBinding.bind(view, bindingComponent);
            case com.jalvotra.mp.R.layout.fragment_ca_hot:
                return com.jalvotra.mp.databinding.FragmentCaHotBinding.bind(view, bindingComponent);
            case com.jalvotra.mp.R.layout.fragment_ca_new:
                return com.jalvotra.mp.databinding.FragmentCaNewBinding.bind(view, bindingComponent);
            case com.jalvotra.mp.R.layout.fragment_home:
                return com.jalvotra.mp.databinding.FragmentHomeBinding.bind(view, bindingComponent);
            case com.jalvotra.mp.R.layout.fragment_hot:
                return com.jalvotra.mp.databinding.FragmentHotBinding.bind(view, bindingComponent);
            case com.jalvotra.mp.R.layout.fragment_local:
                return com.jalvotra.mp.databinding.FragmentLocalBinding.bind(view, bindingComponent);
            case com.jalvotra.mp.R.layout.fragment_mine:
                return com.jalvotra.mp.databinding.FragmentMineBinding.bind(view, bindingComponent);
            case com.jalvotra.mp.R.layout.fragment_new:
                return com.jalvotra.mp.databinding.FragmentNewBinding.bind(view, bindingComponent);
        }
        // An id outside the 24 cases gives null, not an exception, so callers have to check the
        // result before using it.
        return null;
    }

    // No layout of the app merges several roots, so none binds an array of views.
    android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, android.view.View[] views, int layoutId) {
        // Both the views and layoutId are ignored, so this overload returns null for every call.
        return null;
    }

    /**
     * Looks up a layout id from a root view's tag; every tag recognised here has the form
     * "layout/<layout name>_0". A null tag, an unknown tag, or a tag that only shares a hash with
     * a known one all give 0, which is never a valid resource id, so callers can test for 0.
     */
    int getLayoutId(String tag) {
        // This check comes first because calling hashCode on null would throw a
        // NullPointerException.
        if (tag == null) {
            return 0;
        }
        // The hash narrows the 24 candidates to at most one case in a single jump, so a lookup
        // costs one hash and one equals instead of up to 24 string comparisons. String.hashCode is
        // fixed by the Java language spec, so these case constants hold on every runtime.
        final int code = tag.hashCode();
        switch (code) {
            case -1774265581: {
                // Equal hashes do not prove equal strings, so the whole tag is compared before its
                // id is returned.
                if (tag.equals("layout/activity_about_0")) {
                    return com.jalvotra.mp.R.layout.activity_about;
                }
                // Breaking out, rather than falling through into the next case, sends a mismatched
                // tag straight to the final return of 0.
                break;
            }
            case 560054393: {
                if (tag.equals("layout/activity_actegorie_0")) {
                    return com.jalvotra.mp.R.layout.activity_actegorie;
                }
                break;
            }
            case -1274035965: {
                if (tag.equals("layout/activity_allcategories_0")) {
                    return com.jalvotra.mp.R.layout.activity_allcategories;
                }
                break;
            }
            case 1289689315: {
                if (tag.equals("layout/activity_auditing_0")) {
                    return com.jalvotra.mp.R.layout.activity_auditing;
                }
                break;
            }
            case 2135484889: {
                if (tag.equals("layout/activity_edittext_user_0")) {
                    return com.jalvotra.mp.R.layout.activity_edittext_user;
                }
                break;
            }
            case -1114907650: {
                if (tag.equals("layout/activity_forgotpassworld_sms_0")) {
                    return com.jalvotra.mp.R.layout.activity_forgotpassworld_sms;
                }
                break;
            }
            case -237232145: {
                if (tag.equals("layout/activity_login_0")) {
                    return com.jalvotra.mp.R.layout.activity_login;
                }
                break;
            }
            case 423753077: {
                if (tag.equals("layout/activity_main_0")) {
                    return com.jalvotra.mp.R.layout.activity_main;
                }
                break;
            }
            case -427235349: {
                if (tag.equals("layout/activity_my_works_0")) {
                    return com.jalvotra.mp.R.layout.activity_my_works;
                }
                break;
            }
            case 254839909: {
                if (tag.equals("layout/activity_problem_0")) {
                    return com.jalvotra.mp.R.layout.activity_problem;
                }
                break;
            }
            case 1236527282: {
                if (tag.equals("layout/activity_reaset_passworld_0")) {
                    return com.jalvotra.mp.R.layout.activity_reaset_passworld;
                }
                break;
            }
            case -1477233358: {
                if (tag.equals("layout/activity_regist_0")) {
                    return com.jalvotra.mp.R.layout.activity_regist;
                }
                break;
            }
            case -1137913868: {
                if (tag.equals("layout/activity_reseat_0")) {
                    return com.jalvotra.mp.R.layout.activity_reseat;
                }
                break;
            }
            case 894138808: {
                if (tag.equals("layout/activity_setting_passworld_0")) {
                    return com.jalvotra.mp.R.layout.activity_setting_passworld;
                }
                break;
            }
            case -1642990817: {
                if (tag.equals("layout/activity_sms_0")) {
                    return com.jalvotra.mp.R.layout.activity_sms;
                }
                break;
            }
            case 1500246720: {
                if (tag.equals("layout/activity_uolpad_rule_0")) {
                    return com.jalvotra.mp.R.layout.activity_uolpad_rule;
                }
                break;
            }
            case -1639551398: {
                if (tag.equals("layout/activity_web_0")) {
                    return com.jalvotra.mp.R.layout.activity_web;
                }
                break;
            }
            case 1209901831: {
                if (tag.equals("layout/fragment_ca_hot_0")) {
                    return com.jalvotra.mp.R.layout.fragment_ca_hot;
                }
                break;
            }
            case 1215147930: {
                if (tag.equals("layout/fragment_ca_new_0")) {
                    return com.jalvotra.mp.R.layout.fragment_ca_new;
                }
                break;
            }
            case -1115993926: {
                if (tag.equals("layout/fragment_home_0")) {
                    return com.jalvotra.mp.R.layout.fragment_home;
                }
                break;
            }
            case -451635308: {
                if (tag.equals("layout/fragment_hot_0")) {
                    return com.jalvotra.mp.R.layout.fragment_hot;
                }
                break;
            }
            case -990366286: {
                if (tag.equals("layout/fragment_local_0")) {
                    return com.jalvotra.mp.R.layout.fragment_local;
                }
                break;
            }
            case -978359506: {
                if (tag.equals("layout/fragment_mine_0")) {
                    return com.jalvotra.mp.R.layout.fragment_mine;
                }
                break;
            }
            case -446389209: {
                if (tag.equals("layout/fragment_new_0")) {
                    return com.jalvotra.mp.R.layout.fragment_new;
                }
                break;
            }
        }
        // Reached by any tag whose hash matches no case, or whose text failed the equals check in
        // its case.
        return 0;
    }

    /**
     * Only BR._all has a name here: its id gives "_all", and any other id, including 0 or a
     * negative value, gives null.
     */
    String convertBrIdToString(int id) {
        return id == com.jalvotra.mp.BR._all ? "_all" : null;
    }
}
