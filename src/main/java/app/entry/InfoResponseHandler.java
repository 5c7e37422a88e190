package app.entry;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrinia.basf.R;

import org.json.JSONObject;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class InfoResponseHandler extends Lambda implements Function1 {

    public final View root;

    public InfoResponseHandler(View root) {
        super(1);
        this.root = root;
    }

    /**
     * Only error code 0 fills the view. A missing error field reads as -1, and the response is
     * then ignored. Unit is returned either way.
     */
    @Override public final Object invoke(Object obj) {
        JSONObject response = (JSONObject) obj;
        if (response.optInt("error", -1) == 0) {
            String url2 = response.optString("image");
            RequestCreator request = Picasso.get().load(url2);
            request.error(R.drawable.ic_broken_image);
            request.fit();
            request.centerCrop(Gravity.CENTER);
            request.into((ImageView) root.findViewById(R.id.image), null);

            TextView descriptionView = root.findViewById(R.id.description);
            descriptionView.setBackground(null);
            String value = response.optString("description");
            descriptionView.setText(value);
            String link = response.optString("info");
            // The more-info button is shown only when info is non-null and is not blank;
            // otherwise it keeps its layout visibility.
            if (link != null && !StringsKt.isBlank(link)) {
                View moreInfoView = root.findViewById(R.id.more_info);
                moreInfoView.setVisibility(View.VISIBLE);
                moreInfoView.setOnClickListener(new ActionClickListener(1, link));
            }
        }
        return Unit.INSTANCE;
    }
}
