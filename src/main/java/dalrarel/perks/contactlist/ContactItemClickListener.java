/*
 * Opens EmployeeDetailPage for one contact row. It carries that person's fields as intent string
 * extras; ContactPersonCallback captured those fields when it built the row.
 */
package dalrarel.perks.contactlist;

import android.content.Intent;
import android.view.View;

class ContactItemClickListener implements View.OnClickListener {
    final ContactPersonCallback callback;
    final String imageUrl;
    final String userName;
    final String designation;
    final String contactNo;
    final String officeContactNo;
    final String contactEmail;

    /**
     * Each row gets its own listener, so the values here are fixed for that row and are not read
     * back from the list.
     */
    ContactItemClickListener(ContactPersonCallback callback, String imageUrl, String userName, String designation, String contactNo, String officeContactNo, String contactEmail) {
        this.callback = callback;
        this.imageUrl = imageUrl;
        this.userName = userName;
        this.designation = designation;
        this.contactNo = contactNo;
        this.officeContactNo = officeContactNo;
        this.contactEmail = contactEmail;
    }

    @Override
    public void onClick(View v) {
        // The extra keys must match the ones EmployeeDetailPage.onCreate reads. It calls string
        // methods on "contactNo" and "officeContactNo", so those two values must be non-null.
        Intent intent = new Intent(callback.contactList, EmployeeDetailPage.class);
        intent.putExtra("image", imageUrl);
        intent.putExtra("employeeName", userName);
        intent.putExtra("designation", designation);
        intent.putExtra("contactNo", contactNo);
        intent.putExtra("officeContactNo", officeContactNo);

        intent.putExtra("contactEmail", contactEmail);
        callback.contactList.startActivity(intent);
    }
}
