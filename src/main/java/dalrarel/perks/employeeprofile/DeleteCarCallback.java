package dalrarel.perks.employeeprofile;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

class DeleteCarCallback implements com.b.a.b.g {
    final DeleteCarClickListener deleteListener;

    DeleteCarCallback(DeleteCarClickListener carClickListener) {
        deleteListener = carClickListener;
    }

    public void onCarDeleted(Exception exception, com.google.a.e result) {
        if (exception == null) {
            Log.d(deleteListener.activity.logTag, "result " + result.toString());
            String success = String.valueOf(result.a("success"));
            String msg = String.valueOf(result.a("message"));
            if (success.equalsIgnoreCase("1")) {
                Toast.makeText(deleteListener.activity, msg, Toast.LENGTH_LONG).show();
                Intent intent = new Intent(deleteListener.activity, EmployeeProfile.class);
                deleteListener.activity.startActivity(intent);
                deleteListener.activity.finish();
            } else {
                Toast.makeText(deleteListener.activity, msg, Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(deleteListener.activity, "There is an error,Please try again later",
                    Toast.LENGTH_LONG).show();
            exception.printStackTrace();
        }
    }

    @Override
    public void a(Exception exception, Object result) {
        onCarDeleted(exception, (com.google.a.e) result);
    }
}
