package app.entry;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrinia.basf.R;

import org.json.JSONObject;

import q3.a0_2;
import q3.y_2;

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
            a0_2 request = q3.u_2.d().e(url2);
            request.d = R.drawable.ic_broken_image;
            request.c = true;
            y_2 options = request.b;
            options.e = true;
            options.f = 17;
            request.a((ImageView) root.findViewById(R.id.image), null);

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
