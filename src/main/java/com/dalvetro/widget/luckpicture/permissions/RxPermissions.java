/*
 * Requests runtime permissions and reports the answers through RxJava. requestEach sorts the names
 * into already granted and missing. Granted names are emitted at once. Missing names go to a
 * shared headless RequestFragment, or, when the activity is not a FragmentActivity, are reported
 * denied without any dialog. request folds the per-name answers into one Boolean. RequestFragment
 * runs one system request at a time, queues the rest, and answers each through its own
 * PublishSubject.
 */
package com.dalvetro.widget.luckpicture.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Asks for runtime permissions and hands the answers out as Observables: request() one Boolean
 * (all granted), requestEach() one Permission per name. The system dialog runs in a headless fragment.
 */
public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public Observable<Boolean> request(final String... permissions) {
        // toList waits for the stream to complete, so the Boolean arrives only after the system
        // answers. It is true only when every entry is granted, and also for an empty name list,
        // where nothing is denied.
        return requestEach(permissions).toList().map(list -> {
            for (Permission p : list) {
                if (!p.granted) return false;
            }
            return true;
        }).toObservable();
    }

    public Observable<Permission> requestEach(final String... permissions) {
        List<String> missing = new ArrayList<>();
        List<Permission> granted = new ArrayList<>();
        for (String p : permissions) {
            if (isGranted(p)) granted.add(new Permission(p, true));
            else missing.add(p);
        }
        if (missing.isEmpty()) return Observable.fromIterable(granted);
        // Without a FragmentActivity no dialog is shown: each missing name is reported denied,
        // together with the rationale flag the activity gives for it.
        if (!(activity instanceof FragmentActivity)) {
            List<Permission> all = new ArrayList<>(granted);
            for (String p : missing) {
                all.add(new Permission(p, false, ActivityCompat.shouldShowRequestPermissionRationale(activity, p)));
            }
            return Observable.fromIterable(all);
        }
        // The fragment is found by tag, so every request on this activity shares one fragment and
        // its queue.
        RequestFragment fragment = RequestFragment.get(((FragmentActivity) activity).getSupportFragmentManager());
        PublishSubject<Permission> subject = PublishSubject.create();
        fragment.start(missing.toArray(new String[0]), subject);
        // Granted names are emitted first. concat then follows the subject, which completes once
        // the system result is passed on, so the whole stream completes.
        return Observable.concat(Observable.fromIterable(granted), subject);
    }

    /** Headless fragment that runs the system permission request and passes the answers on. */
    public static class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 42;
        private PublishSubject<Permission> subject;
        private final ArrayDeque<String[]> pendingPermissions = new ArrayDeque<>();
        private final ArrayDeque<PublishSubject<Permission>> pendingSubjects = new ArrayDeque<>();

        static RequestFragment get(FragmentManager fm) {
            RequestFragment f = (RequestFragment) fm.findFragmentByTag(TAG);
            if (f == null) {
                f = new RequestFragment();
                // commitNow attaches the fragment at once, before start calls requestPermissions
                // on it.
                fm.beginTransaction().add(f, TAG).commitNow();
            }
            return f;
        }

        void start(String[] permissions, PublishSubject<Permission> subject) {
            // A non-null subject means a request is in flight. The new request waits, with its
            // names and its subject queued in step in the two deques.
            if (this.subject != null) {
                pendingPermissions.add(permissions);
                pendingSubjects.add(subject);
                return;
            }
            this.subject = subject;
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE || subject == null) return;
            PublishSubject<Permission> s = subject;
            // Cleared before emitting, so the queued request started at the end runs instead of
            // being queued again.
            subject = null;
            for (int i = 0; i < permissions.length; i++) {
                // When the result array is shorter than the names, as when the dialog is
                // interrupted, the remaining names count as denied.
                boolean ok = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
                s.onNext(new Permission(permissions[i], ok, !ok && shouldShowRequestPermissionRationale(permissions[i])));
            }
            s.onComplete();
            if (!pendingSubjects.isEmpty()) start(pendingPermissions.poll(), pendingSubjects.poll());
        }
    }
}
