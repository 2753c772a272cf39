/**
 * Stand-in for android.support.v7.app.AlertDialog and its Builder, on the framework AlertDialog.
 * The Builder also answers to the short names the app calls on it: a(boolean) setCancelable,
 * a(CharSequence) setTitle, b(CharSequence) setMessage, a/b(CharSequence, listener) positive and
 * negative button, a(int) setIcon, b(View) and b(int) setView, b() create.
 */
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

public class AlertDialog extends android.app.AlertDialog {

    protected AlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence message;
        private int icon;
        private View view;
        private int viewLayout;
        private boolean cancelable = true;
        private CharSequence positiveText;
        private DialogInterface.OnClickListener positiveListener;
        private CharSequence negativeText;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setIcon(int icon) {
            this.icon = icon;
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setView(int layout) {
            this.viewLayout = layout;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(int text, DialogInterface.OnClickListener listener) {
            return setPositiveButton(context.getText(text), listener);
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        /** The dialog that create() fills. */
        protected AlertDialog newDialog(Context context) {
            return new AlertDialog(context);
        }

        public AlertDialog create() {
            AlertDialog dialog = newDialog(context);
            if (title != null) {
                dialog.setTitle(title);
            }
            if (message != null) {
                dialog.setMessage(message);
            }
            if (icon != 0) {
                dialog.setIcon(icon);
            }
            if (viewLayout != 0) {
                dialog.setView(LayoutInflater.from(context).inflate(viewLayout, null));
            } else if (view != null) {
                dialog.setView(view);
            }
            if (positiveText != null) {
                dialog.setButton(BUTTON_POSITIVE, positiveText, positiveListener);
            }
            if (negativeText != null) {
                dialog.setButton(BUTTON_NEGATIVE, negativeText, negativeListener);
            }
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
            return dialog;
        }

        public Builder a(boolean cancelable) {
            return setCancelable(cancelable);
        }

        public Builder a(CharSequence title) {
            return setTitle(title);
        }

        public Builder b(CharSequence message) {
            return setMessage(message);
        }

        public Builder a(CharSequence text, DialogInterface.OnClickListener listener) {
            return setPositiveButton(text, listener);
        }

        public Builder b(CharSequence text, DialogInterface.OnClickListener listener) {
            return setNegativeButton(text, listener);
        }

        public Builder a(int icon) {
            return setIcon(icon);
        }

        public Builder b(View view) {
            return setView(view);
        }

        public Builder b(int layout) {
            return setView(layout);
        }

        public AlertDialog b() {
            return create();
        }
    }
}
