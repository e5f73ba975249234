/*
 * Gives typed access to the views of one transaction-history row, whose outermost view is a
 * SwipeLayout. inflate creates the layout and hands its root to bind. bind runs twenty id lookups
 * in a fixed order and throws on the first one missing; otherwise it passes every found view to
 * the constructor. The constructor keeps a subset of those views as public fields, and getRoot
 * returns the outer SwipeLayout.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;
import com.nortenix.common.utils.SwipeLayout;

/**
 * An instance is only as valid as the row it was bound to. A recycled row keeps the same binding,
 * so its fields always point at the current views of that row.
 */
public final class TransactionHistoryItemBinding implements ViewBinding {
    /**
     * Comes from the constructor's lytSwipe argument, not from an id lookup. bind fills it by
     * casting its own argument.
     */
    @NonNull
    private final SwipeLayout rootView;

    public final TextView TransactionNortenixIDTextView;
    /**
     * A SwipeLayout found by id inside the row; it is a different object from the root SwipeLayout
     * returned by getRoot.
     */
    public final SwipeLayout lytSwipeable;
    /**
     * The child whose id is root, a RelativeLayout. It is not the value getRoot returns, so code
     * that wants the row's outer view must call getRoot, not read this field.
     */
    public final RelativeLayout root;
    public final TextView transactionDateTextView;
    public final LinearLayout transactionDetailLayout;
    public final TextView transactionID;
    public final TextView transactionNameTextView;
    public final TextView transactionPriceTextView;
    public final ImageView transactionProfielImageView;
    public final TextView transactionTime;
    public final TextView tvThirdLine;
    public final View viewLine;

    /**
     * The parameters follow the same order as the lookups in bind. Changing one requires changing
     * the other, because the views are passed by position.
     */
    public TransactionHistoryItemBinding(SwipeLayout lytSwipe, TextView TransactionNortenixIDTextView, RelativeLayout lytTransactionInfo, ImageView transactionDetailImageView, LinearLayout lytDetailLeft, LinearLayout lytDetailCenter, LinearLayout lytDetailRight, RelativeLayout lytRowContent, LinearLayout lytActions, SwipeLayout lytSwipeable, RelativeLayout root, TextView transactionDateTextView, LinearLayout transactionDetailLayout, TextView transactionID, TextView transactionNameTextView, TextView transactionPriceTextView, ImageView transactionProfielImageView, TextView transactionTime, RelativeLayout lytThirdLine, TextView tvThirdLine, View viewLine) {
        // The first parameter becomes the binding's root, whatever view it is. bind always
        // supplies the view it was given, cast to SwipeLayout.
        this.rootView = lytSwipe;
        this.TransactionNortenixIDTextView = TransactionNortenixIDTextView;
        this.lytSwipeable = lytSwipeable;
        this.root = root;
        this.transactionDateTextView = transactionDateTextView;
        this.transactionDetailLayout = transactionDetailLayout;
        this.transactionID = transactionID;
        this.transactionNameTextView = transactionNameTextView;
        this.transactionPriceTextView = transactionPriceTextView;
        this.transactionProfielImageView = transactionProfielImageView;
        this.transactionTime = transactionTime;
        this.tvThirdLine = tvThirdLine;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public SwipeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TransactionHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TransactionHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach false so the returned view is the row itself and not
        // the parent. Attaching follows below, and it needs a non-null parent when the flag is
        // true.
        View root = inflater.inflate(R.layout.transaction_history_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every lookup must succeed, including views that get no public field. One missing id in the
     * layout makes bind throw for the whole row.
     */
    @NonNull
    public static TransactionHistoryItemBinding bind(@NonNull View rootView) {
        int id;
        // Each step writes id before calling findViewById, so a break leaves id holding the
        // missing view, which the error message then reports.
        missingId: {
            // Several ids in R differ in spelling from the fields that receive them, using
            // underscores or other casing, for example transaction_DateTextView for
            // transactionDateTextView. Search the layout by the id, not by the field name.
            id = R.id.Transaction_nortenixIDTextView;
            TextView TransactionNortenixIDTextView = rootView.findViewById(id);
            if (TransactionNortenixIDTextView == null) {
                break missingId;
            }

            id = R.id.lytTransactionInfo;
            RelativeLayout lytTransactionInfo = rootView.findViewById(id);
            if (lytTransactionInfo == null) {
                break missingId;
            }

            id = R.id.transactionDetailImageView;
            ImageView transactionDetailImageView = rootView.findViewById(id);
            if (transactionDetailImageView == null) {
                break missingId;
            }

            id = R.id.lytDetailLeft;
            LinearLayout lytDetailLeft = rootView.findViewById(id);
            if (lytDetailLeft == null) {
                break missingId;
            }

            id = R.id.lytDetailCenter;
            LinearLayout lytDetailCenter = rootView.findViewById(id);
            if (lytDetailCenter == null) {
                break missingId;
            }

            id = R.id.lytDetailRight;
            LinearLayout lytDetailRight = rootView.findViewById(id);
            if (lytDetailRight == null) {
                break missingId;
            }

            id = R.id.lytRowContent;
            RelativeLayout lytRowContent = rootView.findViewById(id);
            if (lytRowContent == null) {
                break missingId;
            }

            id = R.id.lytActions;
            LinearLayout lytActions = rootView.findViewById(id);
            if (lytActions == null) {
                break missingId;
            }

            id = R.id.lytSwipeable;
            SwipeLayout lytSwipeable = rootView.findViewById(id);
            if (lytSwipeable == null) {
                break missingId;
            }

            // findViewById searches the whole subtree under the root, so this finds the child with
            // id root wherever it sits in the row.
            id = R.id.root;
            RelativeLayout root = rootView.findViewById(id);
            if (root == null) {
                break missingId;
            }

            id = R.id.transaction_DateTextView;
            TextView transactionDateTextView = rootView.findViewById(id);
            if (transactionDateTextView == null) {
                break missingId;
            }

            id = R.id.transactionDetailLayout;
            LinearLayout transactionDetailLayout = rootView.findViewById(id);
            if (transactionDetailLayout == null) {
                break missingId;
            }

            id = R.id.transactionID;
            TextView transactionID = rootView.findViewById(id);
            if (transactionID == null) {
                break missingId;
            }

            id = R.id.transaction_NameTextView;
            TextView transactionNameTextView = rootView.findViewById(id);
            if (transactionNameTextView == null) {
                break missingId;
            }

            id = R.id.transaction_PriceTextView;
            TextView transactionPriceTextView = rootView.findViewById(id);
            if (transactionPriceTextView == null) {
                break missingId;
            }

            id = R.id.transaction_profielImageView;
            ImageView transactionProfielImageView = rootView.findViewById(id);
            if (transactionProfielImageView == null) {
                break missingId;
            }

            id = R.id.transactionTime;
            TextView transactionTime = rootView.findViewById(id);
            if (transactionTime == null) {
                break missingId;
            }

            id = R.id.lytThirdLine;
            RelativeLayout lytThirdLine = rootView.findViewById(id);
            if (lytThirdLine == null) {
                break missingId;
            }

            id = R.id.tvThirdLine;
            TextView tvThirdLine = rootView.findViewById(id);
            if (tvThirdLine == null) {
                break missingId;
            }

            id = R.id.viewLine;
            View viewLine = rootView.findViewById(id);
            if (viewLine == null) {
                break missingId;
            }

            // The cast needs the view passed to bind to be a SwipeLayout. A view of any other type
            // fails with ClassCastException after every lookup has already passed.
            return new TransactionHistoryItemBinding((SwipeLayout) rootView,
                TransactionNortenixIDTextView, lytTransactionInfo, transactionDetailImageView,
                lytDetailLeft, lytDetailCenter, lytDetailRight, lytRowContent, lytActions,
                lytSwipeable, root, transactionDateTextView, transactionDetailLayout, transactionID,
                transactionNameTextView, transactionPriceTextView, transactionProfielImageView,
                transactionTime, lytThirdLine, tvThirdLine, viewLine);
        }
        // This is reached only through a break, so id holds a real resource id here, and
        // getResourceName can resolve it to the missing view's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
