/*
 * Home screen with buttons for scanning and for making several kinds of code, where every tap
 * first shows an interstitial ad and the navigation happens afterwards in onAdFinished. A tap
 * stores the button in clickedView and calls showInterstitial; onAdFinished then compares
 * clickedView with the cached buttons and starts the matching activity. The scan button also
 * checks camera permission, asking through a dialog when needed, and launches CaptureActivity via
 * scanLauncher, whose result opens ScanResultActivity with the decoded text. Views are found
 * through getCachedView, a map from id to view that onDestroyView empties.
 */
package tai.makingcode.assistant.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.aioiks.oabdoa.moau.R;
import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.zxing.android.CaptureActivity;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.anko.internals.AnkoInternals;

import tai.makingcode.assistant.R.id;
import tai.makingcode.assistant.codegen.PermissionUtils;
import tai.makingcode.assistant.activty.BusinessCardActivity;
import tai.makingcode.assistant.activty.EmailActivity;
import tai.makingcode.assistant.activty.NetAddrActivity;
import tai.makingcode.assistant.activty.PhoneActivtity;
import tai.makingcode.assistant.activty.ScanResultActivity;
import tai.makingcode.assistant.activty.ShortMsgActivity;
import tai.makingcode.assistant.activty.TextActivity;
import tai.makingcode.assistant.ad.AdFragment;

public final class HomeFragment extends AdFragment {
    /**
     * Maps boxed view ids to views, filled lazily by getCachedView; it is a raw HashMap, so
     * lookups need a cast back to View.
     */
    private HashMap viewCache;
    /**
     * These static accessors let the anonymous callbacks below read and write the fragment's
     * fields through a plain fragment reference.
     */
    public static final Context getFragmentContext(HomeFragment fragment) {
        return fragment.context;
    }

    public static final View getClickedView(HomeFragment fragment) {
        return fragment.clickedView;
    }

    public static final void setClickedView(HomeFragment fragment, View value) {
        fragment.clickedView = value;
    }

    /**
     * Button whose tap started the ad; onAdFinished routes on it. It is overwritten on each tap
     * and not reset after navigating, so a later onAdFinished acts on the last tap again.
     */
    private View clickedView;

    // Result launchers have to be registered before the fragment is created
    private final ActivityResultLauncher<Intent> scanLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public final void onActivityResult(ActivityResult result) {
                    Intent data = result.getData();
                    int resultCode = result.getResultCode();
                    // A cancelled scan, or one that returns no data, opens nothing.
                    if (data != null && resultCode == Activity.RESULT_OK) {
                        // The scanner returns its text under the codedContent extra; checkNotNull
                        // throws NullPointerException when that extra is absent, so
                        // ScanResultActivity is never started with a null string.
                        String codeStr = data.getStringExtra("codedContent");
                        Context context = HomeFragment.this.requireContext();
                        Intrinsics.checkNotNull(codeStr);
                        ScanResultActivity.Companion.start(context, codeStr);
                    }
                }
            });

    /**
     * Every button gets the same body: remember the tapped view, then show the ad; which screen
     * opens is decided later in onAdFinished. This must run after the view exists, because
     * getCachedView returns null without a root view and the cast call would then fail.
     */
    private final void setupClickListeners() {

        ((QMUIAlphaImageButton) this.getCachedView(id.scan)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                setClickedView(HomeFragment.this, view);
                dispatchClick(HomeFragment.this);
            }
        });
        ((QMUIAlphaImageButton) this.getCachedView(id.text)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                setClickedView(HomeFragment.this, view);
                dispatchClick(HomeFragment.this);
            }
        });
        ((QMUIAlphaImageButton) this.getCachedView(id.email)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                setClickedView(HomeFragment.this, view);
                dispatchClick(HomeFragment.this);
            }
        });
        ((QMUIAlphaImageButton) this.getCachedView(id.phone)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                setClickedView(HomeFragment.this, view);
                dispatchClick(HomeFragment.this);
            }
        });
        ((QMUIAlphaImageButton) this.getCachedView(id.businessCard)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                setClickedView(HomeFragment.this, view);
                dispatchClick(HomeFragment.this);
            }
        });
        ((QMUIAlphaImageButton) this.getCachedView(id.shortMsg)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                setClickedView(HomeFragment.this, view);
                dispatchClick(HomeFragment.this);
            }
        });
        ((QMUIAlphaImageButton) this.getCachedView(id.netAddr)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                setClickedView(HomeFragment.this, view);
                dispatchClick(HomeFragment.this);
            }
        });
    }

    /**
     * Only shows the interstitial; no activity starts until onAdFinished runs.
     */
    public static final void dispatchClick(HomeFragment fragment) {
        fragment.showInterstitial();
    }

    public static final void openScanner(HomeFragment fragment) {
        fragment.launchScanner();
    }

    /**
     * Goes through scanLauncher so the scan result arrives in the callback registered at
     * construction, not in onActivityResult.
     */
    private final void launchScanner() {
        Intent intent = new Intent(this.getContext(), CaptureActivity.class);
        scanLauncher.launch(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void lazyInit() {
        // super.lazyInit runs first, then the title and listeners; the buttons must already be
        // inflated for getCachedView to find them.
        super.lazyInit();
        ((QMUITopBarLayout) this.getCachedView(id.topBar)).setTitle("首页");
        setupClickListeners();
    }

    @Override
    protected void onAdFinished() {
        ((QMUIAlphaImageButton) this.getCachedView(id.text)).post(new Runnable() {
            @Override
            public final void run() {
                // No recorded tap means the ad finished without a button press, so nothing opens.
                if (getClickedView(HomeFragment.this) == null) {
                    return;
                }

                View view = getClickedView(HomeFragment.this);
                // Matches by identity against the cached buttons; branches are tried in order and
                // scan is checked last.
                if (Intrinsics.areEqual(view, HomeFragment.this.getCachedView(id.text))) {
                    AnkoInternals.internalStartActivity(HomeFragment.this.requireActivity(), TextActivity.class, new Pair[0]);
                } else if (Intrinsics.areEqual(view, HomeFragment.this.getCachedView(id.email))) {
                    AnkoInternals.internalStartActivity(HomeFragment.this.requireActivity(), EmailActivity.class, new Pair[0]);
                } else if (Intrinsics.areEqual(view, HomeFragment.this.getCachedView(id.phone))) {
                    AnkoInternals.internalStartActivity(HomeFragment.this.requireActivity(), PhoneActivtity.class, new Pair[0]);
                } else if (Intrinsics.areEqual(view, HomeFragment.this.getCachedView(id.businessCard))) {
                    AnkoInternals.internalStartActivity(HomeFragment.this.requireActivity(), BusinessCardActivity.class, new Pair[0]);
                } else if (Intrinsics.areEqual(view, HomeFragment.this.getCachedView(id.shortMsg))) {
                    AnkoInternals.internalStartActivity(HomeFragment.this.requireActivity(), ShortMsgActivity.class, new Pair[0]);
                } else if (Intrinsics.areEqual(view, HomeFragment.this.getCachedView(id.netAddr))) {
                    AnkoInternals.internalStartActivity(HomeFragment.this.requireActivity(), NetAddrActivity.class, new Pair[0]);
                } else if (Intrinsics.areEqual(view, HomeFragment.this.getCachedView(id.scan))) {
                    // With camera permission already granted the scanner opens at once; otherwise
                    // a dialog offers cancel or a permission request.
                    if (XXPermissions.isGranted(getFragmentContext(HomeFragment.this), "android.permission.CAMERA")) {
                        openScanner(HomeFragment.this);
                    } else {
                        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(HomeFragment.this.getActivity());
                        builder.setTitle("提示：");
                        builder.setMessage("扫描需要授予相机权限");
                        builder.addAction("取消", CancelDialogListener.INSTANCE);
                        // This action dismisses the prompt first, then asks for CAMERA through
                        // PermissionUtils.
                        builder.addAction("去授权", new QMUIDialogAction.ActionListener() {
                            @Override
                            public final void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                                // The scanner opens only from onGranted, so it starts only after
                                // the permission is granted.
                                PermissionUtils.requestPermissions(HomeFragment.this.requireActivity(), new PermissionUtils.GrantedCallback() {
                                    @Override
                                    public final void onGranted() {
                                        openScanner(HomeFragment.this);
                                    }
                                }, "android.permission.CAMERA");
                            }
                        });
                        builder.show();
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed view tree; clearing lets getCachedView fetch fresh
        // ones from the next view.
        this.clearViewCache();
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            viewCache.clear();
        }

    }

    /**
     * Looks each id up once and then serves it from the map. Returns null before the view exists
     * or after it is destroyed with an empty cache; a findViewById miss is stored as null, and
     * since a null entry counts as absent it is looked up again on the next call.
     */
    public View getCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(viewId);
        if (view == null) {
            View containerView = this.getView();
            if (containerView == null) {
                return null;
            } else {
                view = containerView.findViewById(viewId);
                this.viewCache.put(viewId, view);
            }
        }
        return view;
    }
}
