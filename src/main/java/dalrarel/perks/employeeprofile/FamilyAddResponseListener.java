package dalrarel.perks.employeeprofile;

import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.koushikdutta.async.future.FutureCallback;

/**
 * The reply body, asked for as a string, is never inspected: any result without an exception
 * counts as success. It starts a new EmployeeProfile and finishes the edit screen. On error the
 * dialog is dismissed and a message shown.
 */
class FamilyAddResponseListener implements FutureCallback<String>{
    final FamilyEdit edit;
    final ProgressDialog dialog;
    FamilyAddResponseListener(FamilyEdit edit,ProgressDialog dialog){
        this.edit = edit;
        this.dialog = dialog;
    }

    public void handleFamilyAdded(Exception e, Object result) {
        if(e==null){
            Log.d(edit.logTag,"value of add family result "+result.toString());
            dialog.dismiss();
            Toast.makeText(edit,"Family Details Added successfully",Toast.LENGTH_LONG).show();
            Intent backMyProile = new Intent(edit, EmployeeProfile.class);
            edit.startActivity(backMyProile);
            edit.finish();
        }else{
            e.printStackTrace();
            dialog.dismiss();
            Toast.makeText(edit, "Oops...something went wrong. Please try again later.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCompleted(Exception e, String result) {
        handleFamilyAdded(e, result);
    }
}
