/*
 * Shows a fixed web page inside the fragment's layout: onCreateView inflates the bound layout, and
 * onActivityCreated, which runs after it, loads the page into the binding's fpView and turns on
 * JavaScript for that view.
 */
package selrevo.fitnation.viatek.com.selrevo_new.setupFragments.forgotPassword;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentForgotPasswordBinding;

public class ForgotPasswordFragment extends Fragment {

    private FragmentForgotPasswordBinding mBinding;
    private Context mContext;

    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // The root is not attached here (false), because the fragment manager adds the returned
        // view to its container itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_forgot_password, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);
        // mBinding is set by onCreateView, which runs before this callback, so it is not null
        // here.
        mBinding.fpView.loadUrl("https://app.vendor.example/forgot");
        mBinding.fpView.getSettings().setJavaScriptEnabled(true);
    }
}
