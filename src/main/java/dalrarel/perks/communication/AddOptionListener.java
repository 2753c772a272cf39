/*
 * Each click adds one more choice field to the poll form: it inflates an option row into innerMain
 * and appends the row's EditText to the options list.
 */
package dalrarel.perks.communication;

import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.List;

import dalrarel.perks.R;

class AddOptionListener implements View.OnClickListener{
    CreatePoll poll;
    List options;
    LayoutInflater myInflater;
    LinearLayout innerMain;
    AddOptionListener(CreatePoll parent,List optionViews,LayoutInflater inflater, LinearLayout innerMain)
    {
        poll = parent;
        options = optionViews;
        myInflater = inflater;
        this.innerMain = innerMain;
    }
    public void onClick(View v) {
        // This check runs before the new field is added. With three fields listed, this click adds
        // the fourth and hides the clicked button, so no further field can be added through it.
        if(options.size()==3){
            v.setVisibility(View.GONE);}
        LinearLayout optionLayout=(LinearLayout)myInflater.inflate(R.layout.individualoption, null);
        EditText option=(EditText)optionLayout.findViewById(R.id.myEditOption);
        option.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        innerMain.addView(optionLayout);


        // The number is read before the add, so with two fields listed the new one shows "Choice
        // 3".
        option.setHint("Choice "+(options.size()+1));
        options.add(option);
    }
}
