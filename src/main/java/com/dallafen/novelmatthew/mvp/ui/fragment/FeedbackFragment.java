/*
 * Shows a feedback form with a capped text box, a required error-code field, a contact-type
 * spinner, a contact field and an optional customer-service link. initData wires the views and
 * restores a saved draft. submitFeedback checks the fields in a fixed order and hands a two-string
 * payload to UserPresenter while a loading dialog shows. handleMessage hides that dialog for any
 * reply; on what 825 it clears the form and the stored draft and may switch the host activity to
 * its history page. Every method shares the view binding created in createRootView.
 */
package com.dallafen.novelmatthew.mvp.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.databinding.FragmentFeedbackBinding;
import com.dallafen.novelmatthew.mvp.base.BaseArtFragment;
import com.dallafen.novelmatthew.mvp.base.BaseTitleBarActivity;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtUser;
import com.dallafen.novelmatthew.mvp.presenter.UserPresenter;
import com.dallafen.novelmatthew.mvp.ui.activity.feedback.ArtFeedBackActivity;
import com.dallafen.novelmatthew.utils.AppUtils;
import com.dallafen.novelmatthew.utils.ConfigUtils2;
import com.dallafen.novelmatthew.utils.SpHelper;
import com.dallafen.novelmatthew.utils.ActivityUtils;

import app.dialog.ResourceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.jessyan.art.mvp.Message;

import web.view.BrowserUtils;

import account.AccountHelper;

import app.util.ModelFactory;

public class FeedbackFragment extends BaseArtFragment<UserPresenter> {

    private FragmentFeedbackBinding binding;
    /**
     * Cap on etInput's length, used both for the counter text and for truncation.
     */
    private int maxLength = 150;
    /**
     * Text of the chosen spinner entry, set by the selection listener. submitFeedback reads it
     * only after checking that the selection is past the placeholder.
     */
    private String contactType;

    class MaxLengthWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Refreshes the counter after every edit, e.g. 37 characters give "37/150".
            binding.tvTextNum.setText(String.format(Locale.getDefault(), "%d/%d", binding.etInput.length(), maxLength));
            if (binding.etInput.length() > maxLength) {
                binding.tvTextNum.setTextColor(ResourceUtils.getColor(R.color.dot_hong));
                // Over the cap, the text is cut to its first maxLength characters and the cursor
                // is moved to the end, so pasting 160 characters leaves the first 150. This
                // setText fires the watcher again, and that pass sees exactly maxLength, so it
                // does not cut a second time.
                binding.etInput.setText(s.toString().substring(0, maxLength));
                binding.etInput.setSelection(maxLength);
                ResourceUtils.showToast( "您最多能输入" + maxLength + "个字");
            } else {
                binding.tvTextNum.setTextColor(ResourceUtils.getColor(R.color.text_bottom_comment));
            }
        }
    }

    private void initKefuButton() {
        String kefuUrl = ConfigUtils2.getKefuUrl();
        if (!TextUtils.isEmpty(kefuUrl)) {
            binding.tvZxkf.setVisibility(View.VISIBLE);
            binding.tvZxkf.setOnClickListener(v -> openKefu(kefuUrl, v));
        } else {
            // INVISIBLE rather than GONE keeps the button's layout space when no service URL is
            // configured.
            binding.tvZxkf.setVisibility(View.INVISIBLE);
        }
    }

    private void openKefu(String kefuUrl, View v) {
        // Only a logged-in user gets the service page; anyone else is sent to login instead.
        if (AppUtils.getUser() != null) {
            BrowserUtils.startActivity(context, kefuUrl);
        } else {
            ActivityUtils.startLogin(context);
        }
    }

    private void initContactSpinner() {
        List<String> types = new ArrayList<>();
        // Index 0 is a placeholder. submitFeedback rejects selection position 0, so a real contact
        // type must be picked.
        types.add("请选择");
        types.add("微信");
        types.add("QQ");
        ArrayAdapter<String> contactSpinnerAdapter = new ArrayAdapter<>(context,
                android.R.layout.simple_spinner_item,
                types);
        contactSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
        binding.spinner.setAdapter(contactSpinnerAdapter);
        binding.spinner.setSelection(0);
        binding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same list given to the adapter, so it maps straight to the
                // entry text.
                contactType = types.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public UserPresenter obtainPresenter() {
        return new UserPresenter(ModelFactory.create(context));
    }

    public void submitFeedback(View view) {
        // A tap made while isBusy() is true only shows a toast.
        if (isBusy()) {
            ResourceUtils.showToast(R.string.operating_busy);
            return;
        }
        if (view.getId() == R.id.tv_submit) {
            String content = binding.etInput.getText().toString().trim();
            String numberText = binding.etNum.getText().toString().trim();
            String errorCode = binding.etErrorCode.getText().toString().trim();
            ArtUser user = AppUtils.getUser();
            // The "most_login" preference defaults to true. While it is set, a guest cannot
            // submit, but non-empty content is saved as a draft that initData puts back into
            // etInput the next time the form is built.
            boolean mostLogin = SpHelper.getInstance().getBoolean("most_login", true);
            if (user == null && mostLogin) {
                if (!TextUtils.isEmpty(content)) {
                    SpHelper.getInstance().putString("feedback_content", content);
                }
                showMessage("请先登录");
                return;
            }
            // Checks run in order: content, error code, contact type, contact value. The first one
            // that fails shows a message and stops.
            if (TextUtils.isEmpty(content)) {
                binding.etInput.setFocusable(true);
                showMessage("请输入反馈内容");
                return;
            }
            if (TextUtils.isEmpty(errorCode)) {
                showMessage("请输入错误码或APP提示的文字信息");
                return;
            }
            if (binding.spinner.getSelectedItemPosition() <= 0) {
                showMessage("请选择联系方式");
                // Opens the drop-down so the user can pick a type right away.
                binding.spinner.performClick();
                return;
            }
            if (TextUtils.isEmpty(numberText)) {
                binding.etNum.setFocusable(true);
                showMessage("请输入联系方式");
                return;
            }
            // Joins type and value, e.g. QQ and "12345" give "QQ ：12345".
            String contactInfo = contactType + " ：" + numberText;
            if (context instanceof BaseTitleBarActivity) {
                ((BaseTitleBarActivity) context).showSmartLoadingDialog();
            }
            // user can be null here when "most_login" is false.
            AccountHelper.applyUser(user);
            // The payload is two strings. The first puts the error code before the content, e.g.
            // code "E1" and content "crash" give "错误码为：E1  crash"; the second is the contact text.
            // The reply arrives in handleMessage.
            mPresenter.submitFeedback(Message.obtain(this, new Object[]{"错误码为：" + errorCode + "  " + content, contactInfo}));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_feedback;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // Starts the counter at zero. A draft restored below goes through the watcher, so the
        // counter then shows the draft's length.
        binding.tvTextNum.setText(String.format(Locale.getDefault(), "0/%d", maxLength));
        binding.etInput.addTextChangedListener(new MaxLengthWatcher());
        String content = SpHelper.getInstance().getString("feedback_content", "");
        if (!TextUtils.isEmpty(content)) {
            binding.etInput.setText(content);
        }
        initKefuButton();
        initContactSpinner();
        binding.tvSubmit.setOnClickListener(this::submitFeedback);
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // The loading dialog is hidden for every message, whatever its what value.
        if (context instanceof BaseTitleBarActivity) {
            ((BaseTitleBarActivity) context).hideSmartLoadingDialog();
        }
        switch (message.what) {
            case 825:
                // On what 825 the fields and the saved draft are cleared, so a later visit starts
                // empty.
                if (binding.etNum != null && binding.etInput != null) {
                    binding.etInput.setText("");
                    binding.etNum.setText("");
                }
                if (binding.etErrorCode != null) {
                    binding.etErrorCode.setText("");
                }
                SpHelper.getInstance().putString("feedback_content", "");
                // The cast assumes the host is ArtFeedBackActivity. The switch to the history page
                // happens only while "most_login" is true.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    ArtFeedBackActivity activity = (ArtFeedBackActivity) getActivity();
                    if (activity == null) {
                        return;
                    }
                    boolean mostLogin = SpHelper.getInstance().getBoolean("most_login", true);
                    if (!mostLogin) {
                        return;
                    }
                    activity.selectedHistoryFragment();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected ViewGroup createRootView() {
        // binding is assigned here. initData and the watcher read it, so they rely on this having
        // run first.
        binding = FragmentFeedbackBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }
}
