/*
 * Binds a PointIntegral into a single header row inflated from view_head_malls_login, showing
 * either a placeholder or the points total. Which one is shown depends on whether setUser has
 * stored a non-null ArtUser. Taps on the image and on the points view go to the
 * LoginPointsListener's loginListener and pointsListener respectively. Taps are ignored when that
 * listener is null.
 */
package app.malls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.model.entity.fulifission.PointIntegral;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtUser;
import com.dallafen.novelmatthew.utils.LoginPointsListener;
import com.dallafen.novelmatthew.view.numbertextview.NumberRunningTextView;

import java.util.Locale;

import me.drakeet.multitype.ItemViewBinder;

public class LoginViewBinder extends ItemViewBinder<PointIntegral, LoginViewBinder.LoginHolder> {

    private LoginPointsListener listener;

    /**
     * Stays null until setUser is called. While it is null every bind shows the placeholder.
     */
    private ArtUser user;

    private Context context;

    public LoginViewBinder(LoginPointsListener listener) {
        this.listener = listener;
    }

    private void onLoginClick(@SuppressWarnings("unused") View view) {
        if (listener == null) {
            return;
        }

        listener.loginListener();
    }

    private void onPointsClick(@SuppressWarnings("unused") View view) {
        if (listener == null) {
            return;
        }

        listener.pointsListener();
    }

    @Override
    protected LoginHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        View root = inflater.inflate(R.layout.view_head_malls_login, viewGroup, false);
        return new LoginHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull LoginViewBinder.LoginHolder loginHolder, @NonNull PointIntegral pointsBean) {
        bindLogin(loginHolder, pointsBean);
    }

    protected void bindLogin(LoginHolder holder, PointIntegral item) {
        if (context == null) {
            context = holder.itemView.getContext();
        }

        // Both branches set the text and the image, so a reused holder never keeps the other
        // state's look.
        if (user == null) {
            holder.coinView.setText("_ _");
            holder.loginView.setImageResource(R.drawable.login_look_score);
        } else {
            // The value is formatted with %d in the default locale and handed to the
            // running-number view through setContent.
            holder.coinView.setContent(String.format(Locale.getDefault(), "%d", item.getIntegralBean()));
            holder.loginView.setImageResource(R.drawable.get_score_btn);
        }

        // Both listeners are attached on every bind, whichever branch ran, so taps work in both
        // states.
        holder.loginView.setOnClickListener(this::onLoginClick);
        holder.coinView.setOnClickListener(this::onPointsClick);
    }


    /**
     * Only stores the user. Rows already on screen keep their look until they are bound again.
     */
    public void setUser(ArtUser user) {
        this.user = user;
    }

    static class LoginHolder extends RecyclerView.ViewHolder {

        NumberRunningTextView coinView;

        ImageView loginView;


        LoginHolder(View itemView) {
            super(itemView);

            coinView = itemView.findViewById(R.id.tv_coin);
            loginView = itemView.findViewById(R.id.iv_login);
        }
    }

}
