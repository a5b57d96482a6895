/*
 * Adds nothing to BaseFragment; all behaviour is inherited.
 */
package taltedex.eh.com.ehpremomapp.main.view;

import com.taltedex.taltedex.common.biz.fragment.BaseFragment;

public class CommunityFragment extends BaseFragment {
}
