/*
 * Handles a click in one of two modes: mode 0 finishes the hosting activity, while mode 1 reads
 * every row of the Backdoor3Flags table and compares the last row's second and third columns with
 * the user name and password fields. On a match it shows the progress bar and sends a checkFlag
 * request through the activity's presenter. The request runs on the io scheduler, and its result
 * or error reaches observers built around that presenter on the main thread.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import app.backdoor.flags.core.database.DatabaseHelper;
import app.backdoor.flags.core.network.ApiClient;
import app.backdoor.flags.core.network.LoginApi;
import app.backdoor.flags.core.presenter.LoginErrorObserver;
import app.backdoor.flags.core.presenter.LoginNextObserver;
import app.backdoor.flags.core.presenter.LoginPresenter;

import hpandro.java.infosec.backdoor3.activity.TaskActivity;
import hpandro.java.infosec.backdooor3.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Retrofit;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Picks the branch onClick takes; 0 and 1 are the only values it handles.
     */
    public final int mode;
    /**
     * Supplies the views, the database context and the presenter used on each click.
     */
    public final TaskActivity activity;

    public ClickHandler(int mode, TaskActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Mode 1 checks the entered credentials against the stored flags row; mode 0 closes the activity.
        if (this.mode != 0) {
            if (this.mode != 1) {
                throw null;
            }
            SQLiteDatabase readableDatabase = new DatabaseHelper(this.activity).getReadableDatabase();
            final Cursor rawQuery = readableDatabase.rawQuery("Select * from Backdoor3Flags", null);
            // An empty table skips the comparison and only reports that nothing is stored.
            if (rawQuery.getCount() != 0) {
                boolean moveToFirst = rawQuery.moveToFirst();
                // Both strings get an empty default so they have a value even if moveToFirst
                // fails.
                String storedUserName = "";
                String storedPassword;
                if (moveToFirst) {
                    // The last row wins.
                    do {
                        // Column 1 is treated as the user name and column 2 as the password;
                        // column 0 is ignored.
                        storedUserName = rawQuery.getString(1);
                        storedPassword = rawQuery.getString(2);
                    } while (rawQuery.moveToNext());
                } else {
                    storedPassword = "";
                }
                rawQuery.close();
                readableDatabase.close();
                EditText editText = (EditText) this.activity.findCachedView(R.id.edtUserName);
                // areEqual handles null, so a null stored value never matches the typed text.
                if (Intrinsics.areEqual(editText.getText().toString(), storedUserName)) {
                    EditText editText2 = (EditText) this.activity.findCachedView(R.id.edtPassword);
                    if (Intrinsics.areEqual(editText2.getText().toString(), storedPassword)) {
                        ProgressBar progressBar = (ProgressBar) this.activity.findCachedView(R.id.progress);
                        progressBar.setVisibility(View.VISIBLE);
                        LoginPresenter loginPresenter = this.activity.presenter;
                        // presenter is a late-initialized property, so reaching here before it is
                        // set throws.
                        if (loginPresenter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("presenter");
                            throw null;
                        }
                        // A disposed CompositeDisposable would dispose any added subscription at
                        // once, so a fresh one is used then; it is not stored back on the
                        // presenter.
                        CompositeDisposable disposables = loginPresenter.disposables.isDisposed() ? new CompositeDisposable() : loginPresenter.disposables;
                        Retrofit retrofit = ApiClient.retrofit;
                        LoginApi loginApi = retrofit.create(LoginApi.class);
                        // The argument is the fixed "bdoor3"; the typed values only decide whether
                        // the request is sent.
                        Observable observable = loginApi.checkFlag("bdoor3");
                        disposables.add(observable
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new LoginNextObserver(loginPresenter), new LoginErrorObserver(loginPresenter)));
                        return;
                    }
                }
                // Reached when either field differs, including a correct user name with a wrong
                // password.
                Toast.makeText(this.activity, "Please enter valid data!", Toast.LENGTH_LONG).show();
                return;
            }
            rawQuery.close();
            readableDatabase.close();
            Toast.makeText(this.activity, "No data to show", Toast.LENGTH_SHORT).show();
            return;
        }
        this.activity.finish();
    }
}
