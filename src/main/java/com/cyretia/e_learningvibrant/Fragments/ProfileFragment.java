/*
 * Shows the signed-in user's profile in a fragment and lets the user edit it. On view creation it
 * fills the fields from a server fetch when online, or from the cached "USER_LOGIN" object when
 * offline. It also starts background loads of the session and district lists, which later feed the
 * section and district pickers. Each edit opens a MaterialDialog whose button sends a Retrofit
 * request. A successful reply is written back to the "USER_LOGIN" cache and shown in the matching
 * field. The cached lists can only be picked from after their fetch flags turn true, so picker
 * dialogs opened earlier have no choices.
 */
package com.cyretia.e_learningvibrant.Fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cyretia.e_learningvibrant.API.DistrictAPI;
import com.cyretia.e_learningvibrant.API.ProfileAPI;
import com.cyretia.e_learningvibrant.API.SessionAPI;
import com.cyretia.e_learningvibrant.Activities.ApplyCouponActivity;
import com.cyretia.e_learningvibrant.Activities.HomeActivity;
import com.cyretia.e_learningvibrant.Application.App;
import com.cyretia.e_learningvibrant.Generic.ShowDialog;
import com.cyretia.e_learningvibrant.Generic.Utilities;
import com.cyretia.e_learningvibrant.Models.District;
import com.cyretia.e_learningvibrant.Models.Section;
import com.cyretia.e_learningvibrant.Models.Session;
import com.cyretia.e_learningvibrant.Models.User;
import com.cyretia.e_learningvibrant.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mehdi.sakout.fancybuttons.FancyButton;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Runs inside an activity with a content_frame container. The navigation buttons replace that
 * container and push a back-stack entry, so Back returns to this profile.
 */
public class ProfileFragment extends Fragment {
    /**
     * ButterKnife fills these view fields from fragment_profile in onCreateView. They are null
     * before that, so earlier lifecycle callbacks must not touch them.
     */
    @BindView(R.id.et_college_name)
    EditText et_college_name;
    @BindView(R.id.fullName)
    EditText fullName;
    @BindView(R.id.username)
    EditText username;
    @BindView(R.id.phone)
    EditText phone;

    @BindView(R.id.subcriptionType)
    EditText subcriptionType;
    @BindView(R.id.txtSection)
    EditText txtSection;
    @BindView(R.id.editName)
    TextView editName;
    @BindView(R.id.sectionLayout)
    LinearLayout sectionLayout;
    @BindView(R.id.gradeLayout)
    LinearLayout gradeLayout;

    @BindView(R.id.editSection)
    TextView editSection;
    @BindView(R.id.subscribeBtn)
    TextView subscribeBtn;
    @BindView(R.id.editCollegeName)
    TextView editCollegeName;
    @BindView(R.id.editDistrictName)
    TextView editDistrictName;
    @BindView(R.id.etDistrictName)
    EditText etDistrictName;
    @BindView(R.id.editEmail)
    TextView editEmail;
    @BindView(R.id.email)
    EditText email;
    @BindView(R.id.verifyEmail)
    TextView verifyEmail;

    @BindView(R.id.logoutBtn)
    FancyButton logOutBtn;
    @BindView(R.id.pre_book_btn)
    FancyButton preBookingBtn;
    @BindView(R.id.changePassword)
    TextView changePassword;
    @BindView(R.id.grade)
    TextView grade;

    @BindView(R.id.editGrade)
    TextView editGrade;

    @BindView(R.id.expiryDate)
    EditText expiryDate;

    /**
     * Set in both onAttach and onCreateView. Used for toasts, dialogs, spinner adapters and the
     * connectivity check.
     */
    private Context context;
    /**
     * Assigned by setupProfileInfo only while the USER_LOGGED_IN flag is set. The edit dialogs
     * prefill from it and may receive null if no profile has been set up yet.
     */
    private User user;
    /**
     * Copied from the user in setupProfileInfo, then switched on to choose the subscribe button's
     * label or hide it.
     */
    private String subscription_type;
    /**
     * Filled by getSessionList. The section dialog reads it only once fetchSessionList is true.
     */
    private List<Session> sessionList = new ArrayList<>();
    private List<Section> sectionList = new ArrayList<>();
    /**
     * Filled by getDistrictList and gated by fetchDistrictList in the same way.
     */
    private List<District> districtList = new ArrayList<>();
    /**
     * These flags turn true only after a successful, non-empty list reply. Failures leave them
     * false, so the related picker dialog opens with no choices.
     */
    private Boolean fetchSessionList = false;
    private Boolean fetchDistrictList = false;
    HashMap<Integer, String> session;
    HashMap<Integer, String> sections;
    HashMap<Integer, String> district;


    public ProfileFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_profile, container, false);
        ButterKnife.bind(this, rootView);
        context = getActivity();
        init();
        return rootView;
    }

    /**
     * Starts the profile load first, then the two list loads. All three are asynchronous, so their
     * replies may arrive in any order. When offline, the cached "USER_LOGIN" object is shown at
     * once instead of waiting for a reply.
     */
    private void init() {
        if (Utilities.isConnectionAvailable(context)) fetchProfileDetails();
        else {
            // This local variable shadows the field. setupProfileInfo assigns the field itself.
            User user = App.db().getObject("USER_LOGIN", User.class);
            setupProfileInfo(user);
        }
        getSessionList();
        getDistrictList();
        getActivity().setTitle("Profile");
        logOutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logging out needs a connection. When offline, only a toast is shown and nothing
                // else happens.
                if (Utilities.isConnectionAvailable(context)) App.logOut(getActivity());
                else
                    Toast.makeText(context, "No internet connection. Please try again later!", Toast.LENGTH_SHORT).show();
            }
        });

        preBookingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String WEB_URL = "https://onlinevibrant.com/pre-booking-form/";
                // Opens the pre-booking page in a WebViewFragment placed in content_frame, with a
                // back-stack entry so Back returns to the profile.
                WebViewFragment webViewFragment = WebViewFragment.newInstance(WEB_URL);
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.content_frame, webViewFragment)
                        .addToBackStack(null)
                        .commit();
            }
        });

        // Casts the context to HomeActivity, so this listener depends on that host. It then
        // replaces the profile in content_frame with ChangePasswordFragment and adds a back-stack
        // entry.
        changePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((HomeActivity) context).getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.content_frame, new ChangePasswordFragment())
                        .addToBackStack(null)
                        .commit();
            }
        });
    }

    /**
     * Builds the same name editor as showEditNameDialog, but prefills from the user field instead
     * of a parameter. The empty-field check and the updateNameInProfile call are identical.
     */
    private void showChangePasswordDialog() {
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .title("Edit your name")
                .customView(R.layout.layout_edit_name, true)
                .canceledOnTouchOutside(true)
                .show();
        View v = dialog.getCustomView();
        LinearLayout nameLayout = v.findViewById(R.id.nameLayout);
        EditText editFirstName = (EditText) v.findViewById(R.id.firstName);
        EditText editLastName = (EditText) v.findViewById(R.id.lastName);
        FancyButton updateBtn = v.findViewById(R.id.updateBtn);
        nameLayout.setVisibility(View.VISIBLE);

        // The prefill is wrapped so that a null user leaves both boxes blank instead of crashing
        // the dialog.
        try {

            editFirstName.setText(user.first_name);
            editLastName.setText(user.last_name);
        } catch (Exception ignored) {
        }
        updateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String firstName = editFirstName.getText().toString();
                String lastName = editLastName.getText().toString();
                // Both name parts are required. A blank part only shows a toast and keeps the
                // dialog open for another try.
                if (firstName.isEmpty() || lastName.isEmpty()) {
                    Toast.makeText(context, "You haven't entered anything", Toast.LENGTH_SHORT).show();
                } else updateNameInProfile(firstName, lastName, dialog);
            }
        });
    }

    /**
     * Reuses the section layout, relabelled "Grade:", with its session spinner holding a fixed
     * grade list. The update button appears only for a real grade and passes the chosen index to
     * updateGrade along with the view to refresh.
     */
    private void showEditGrade(int grade, TextView grdTextView) {
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .title("Edit your grade")
                .customView(R.layout.layout_edit_section, true)
                .canceledOnTouchOutside(true)
                .show();
        View v = dialog.getCustomView();
        Spinner spSession = v.findViewById(R.id.spSession);
        TextView spDistict = v.findViewById(R.id.spinner1);
        FancyButton updateBtn = v.findViewById(R.id.updateBtn);
        spDistict.setText("Grade:");


        // Index 0 is the prompt. Indexes 1 and 2 become grades 11 and 12 in updateGrade.
        String str[] = new String[]{"Select your grade", "11", "12"};

        ArrayAdapter<String> districtArrayAdapter = new ArrayAdapter<String>(context, R.layout.layout_spinner_item, str);
        districtArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spSession.setAdapter(districtArrayAdapter);

        spSession.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view1, int position, long id) {
                // ArrayAdapter item ids equal positions, so id 0 is the prompt row. The click
                // listener is rebound on every selection so it always carries the latest position.
                if (id == 0) updateBtn.setVisibility(View.GONE);
                else updateBtn.setVisibility(View.VISIBLE);
                updateBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        updateGrade(position, dialog, grdTextView);
                    }
                });
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                updateBtn.setVisibility(View.GONE);
            }
        });


    }

    /**
     * Converts the spinner index into a grade: 1 gives 11, 2 gives 12, and anything else sends 0.
     * For example, picking "12" (index 2) sends updateGrade(12). On success, the returned user
     * replaces the cache and the grade field shows that user's grade.
     */
    private void updateGrade(int grade, MaterialDialog dialog, TextView grdTextView) {
        int position = 0;
        if (grade == 1) position = 11;
        else if (grade == 2) position = 12;

        App.vibrantRetrofit().create(ProfileAPI.class).updateGrade(position).enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                // The dialog closes on any reply, successful or not, so a failed update must be
                // retried from the edit link.
                dialog.dismiss();
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        // The reply replaces the cached user, so the offline path in init later
                        // shows the new grade.
                        App.db().putObject("USER_LOGIN", response.body());
                        grdTextView.setText(response.body().grade + "");
                        Toast.makeText(context, "Grade Updated Successfully", Toast.LENGTH_SHORT).show();

                    } catch (Exception ignored) {
                    }
                } else {
                    try {
                        Toast.makeText(context, "Network error. Please try again later!", Toast.LENGTH_SHORT).show();
                        // For a successful reply with an empty body, errorBody is null. The catch
                        // absorbs that exception as well as any IOException from reading the body.
                        Log.d("nancy", "onResponse: error bofy" + response.errorBody().string());
                    } catch (Exception ignored) {
                    }
                }
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(context, "Network error. Please try again later!", Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * Opens layout_edit_name with only its name section revealed. The same layout also holds
     * college and email sections, which the other dialogs reveal instead.
     */
    private void showEditNameDialog(User user) {
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .title("Edit your name")
                .customView(R.layout.layout_edit_name, true)
                .canceledOnTouchOutside(true)
                .show();
        View v = dialog.getCustomView();
        LinearLayout nameLayout = v.findViewById(R.id.nameLayout);
        EditText editFirstName = (EditText) v.findViewById(R.id.firstName);
        EditText editLastName = (EditText) v.findViewById(R.id.lastName);
        FancyButton updateBtn = v.findViewById(R.id.updateBtn);
        nameLayout.setVisibility(View.VISIBLE);

        try {

            editFirstName.setText(user.first_name);
            editLastName.setText(user.last_name);
        } catch (Exception ignored) {
        }
        updateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String firstName = editFirstName.getText().toString();
                String lastName = editLastName.getText().toString();
                if (firstName.isEmpty() || lastName.isEmpty()) {
                    Toast.makeText(context, "You haven't entered anything", Toast.LENGTH_SHORT).show();
                } else updateNameInProfile(firstName, lastName, dialog);
            }
        });
    }

    /**
     * Uses the same layout with the college section revealed. A non-empty value is sent through
     * updateProfile as a one-entry map under "college_name".
     */
    private void showEditCollegeNameDialog(User user) {
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .title("Edit your College name")
                .customView(R.layout.layout_edit_name, true)
                .canceledOnTouchOutside(true)
                .show();
        View v = dialog.getCustomView();
        LinearLayout nameLayout = v.findViewById(R.id.collegeNameLayout);
        EditText college_name = v.findViewById(R.id.collegeName);
        FancyButton updateBtn = v.findViewById(R.id.updateBtn);
        nameLayout.setVisibility(View.VISIBLE);

        try {
            college_name.setText(user.college_name);
        } catch (Exception ignored) {
        }
        updateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String collegeName = college_name.getText().toString();
                if (collegeName.isEmpty()) Toast.makeText(context, "You haven't entered anything", Toast.LENGTH_SHORT).show();
                else {
                    Map<String, String> map = new HashMap<>();
                    map.put("college_name", collegeName);
                   updateProfile(map, dialog);
                }
            }
        });
    }

    /**
     * Shared sender for map-based edits: college name, email and district. On success, the reply
     * replaces the cache and setupProfileInfo redraws every field and rebinds every edit listener.
     * A 401 shows the logging-out alert. Other errors are only logged, with no toast.
     */
    private void updateProfile(Map<String, String> map, MaterialDialog dialog) {
        Log.d("nancy", "updateProfile: map" + map.toString());
        App.vibrantRetrofit().create(ProfileAPI.class).updatePofile(map).enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                dialog.dismiss();
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        Log.d("nancy", "onResponse: updateProfile" + response.body().toString());
                        App.db().putObject("USER_LOGIN", response.body());
                        setupProfileInfo(response.body());
                        Toast.makeText(context, "Profile Updated Successfully", Toast.LENGTH_SHORT).show();

                    } catch (Exception ignored) {
                    }
                } else {
                    try {
                        Log.d("nancy", "onResponse: " + response.errorBody().string());
                        if (response.code() == 401) {
                            new ShowDialog().showLoggingOutAlertDialog(getActivity());
                        }
                    } catch (Exception ignored) {
                    }
                }
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(context, "Network error. Please try again later!", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Loads the server copy of the profile. On success it caches the user and the
     * IS_VIBRANT_STUDENT flag. It then reveals the section row for vibrant students and the grade
     * row for college students before filling the fields. This file only ever makes those rows
     * visible.
     */
    private void fetchProfileDetails() {
        App.vibrantRetrofit().create(ProfileAPI.class).fetchAccountDetails().enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {

                if (response.isSuccessful() && response.body() != null) {
                    try {
                        Log.d("nancy", "onResponse: api");
                        App.db().putObject("USER_LOGIN", response.body());
                        // Cached as its own boolean flag alongside the whole user object.
                        App.db().putBoolean("IS_VIBRANT_STUDENT", response.body().is_vibrant_student);
                        if (response.body().is_vibrant_student)
                            sectionLayout.setVisibility(View.VISIBLE);
                        if (response.body().is_college_student) gradeLayout.setVisibility(View.VISIBLE);
                        setupProfileInfo(response.body());
                    } catch (Exception ignored) {
                    }
                } else {
                    try {
                        // An HTTP 401 (unauthorized) reply shows the logging-out alert. Other
                        // unsuccessful replies leave the fields unfilled.
                        if (response.code() == 401) {
                            new ShowDialog().showLoggingOutAlertDialog(getActivity());
                        }
                    } catch (Exception ignored) {
                    }
                }
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                // A transport failure is only logged. In this online path the fields are not
                // filled from the cache either.
                Log.d("HomeFailure", t.toString());
            }
        });
    }

    /**
     * Fills the fields only while the USER_LOGGED_IN flag is set, and stores the user for the edit
     * dialogs. The listeners below are bound either way, so the edit links respond even when the
     * fields stay empty.
     */
    private void setupProfileInfo(User user) {

        if (App.db().getBoolean("USER_LOGGED_IN")) {
            this.user = user;
            Log.d("nancy", "init: app db");
            subscription_type = this.user.subscription_type;
            fullName.setText(this.user.full_name);
            email.setText(this.user.email);
            username.setText(this.user.username);
            txtSection.setText(this.user.section);
            // Null values print as "null" because of the string concatenation. If any view update
            // throws, the try stops only the rest of this block.
            try {
                et_college_name.setText(this.user.college_name + "");
                etDistrictName.setText(this.user.district_name + "");
                grade.setText(this.user.grade + "");
                expiryDate.setText(this.user.expiry_date);
                subcriptionType.setText(this.user.subscription_type);
                Log.d("banana", "setupProfileInfo: "+this.user.is_email_verified);
                if (!this.user.is_email_verified) verifyEmail.setVisibility(View.VISIBLE);
            } catch (Exception ignored) {
            }
            // "Trial Group" shows "Subscribe", "Normal Group" shows "Extend" and "Premium Group"
            // hides the button. Any other value leaves the button unchanged.
            switch (subscription_type) {
                case "Trial Group":

                    subscribeBtn.setText("Subscribe");
                    break;
                case "Normal Group":
                    subscribeBtn.setText("Extend");
                    break;
                case "Premium Group":
                    subscribeBtn.setVisibility(View.GONE);
                    break;
            }
        }
        editGrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the current grade (0 when there is no user) and the grade view that
                // updateGrade refreshes on success.
                showEditGrade(ProfileFragment.this.user != null ? ProfileFragment.this.user.grade : 0, grade);

            }
        });
        editName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEditNameDialog(ProfileFragment.this.user);
            }
        });
        editSection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEDitSEctionDialog();
            }
        });
        editCollegeName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEditCollegeNameDialog(ProfileFragment.this.user);
            }
        });
        editDistrictName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDistrictDialog();
            }
        });
        subscribeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, ApplyCouponActivity.class));
            }
        });
        verifyEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showVerifyEmailDialog();
            }
        });
        editEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEditEmailDialog(ProfileFragment.this.user);
            }
        });
    }

    /**
     * Reveals the email section of the shared layout. Input must be non-empty and match
     * Patterns.EMAIL_ADDRESS. Errors appear on the field and keep the dialog open. A valid address
     * goes through updateProfile under "email".
     */
    private void showEditEmailDialog(User user) {
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .title("Edit your Email")
                .customView(R.layout.layout_edit_name, true)
                .canceledOnTouchOutside(true)
                .show();
        View v = dialog.getCustomView();

        LinearLayout emailLayout = v.findViewById(R.id.emailLayout);
        EditText Email = v.findViewById(R.id.etEmail);
        FancyButton updateBtn = v.findViewById(R.id.updateBtn);
        emailLayout.setVisibility(View.VISIBLE);

        try {
            Email.setText(user.email);
        } catch (Exception ignored) {
        }
        updateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String email = Email.getText().toString();
                if (email.isEmpty()) {
                    Email.setError("Email can't be empty!*");
                } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    Email.setError("Please enter valid email!*");
                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("email", email);
                    updateProfile(map, dialog);
                }
            }
        });
    }

    /**
     * Asks for confirmation first. On Yes, the verify link is disabled until callAPIToVerifyEmail
     * gets a reply or a failure, so repeated taps cannot send extra requests while one is pending.
     */
    private void showVerifyEmailDialog() {
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .title("Confirmation")
                .positiveText("Yes")
                .content("Are you sure you want to verify this email?")
                .canceledOnTouchOutside(true)
                .show();

        dialog.getActionButton(DialogAction.POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                verifyEmail.setEnabled(false);
                callAPIToVerifyEmail(dialog);
            }
        });
    }

    /**
     * On success, shows an information dialog telling the user to check their inbox. A 401 shows
     * the logging-out alert, and any other error shows a network toast.
     */
    private void callAPIToVerifyEmail(MaterialDialog dialog) {
        App.vibrantRetrofit().create(ProfileAPI.class).verifyEmail().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                dialog.dismiss();
                // Re-enabled here and in onFailure, so the link is usable again whatever the
                // outcome.
                verifyEmail.setEnabled(true);
                if (response.isSuccessful() && response.body() != null) {
                    Log.d("banana", "onResponse: "+ user.email);
                    showVerificationDialogToUser();
                } else {
                    try {
                        Log.d("nancy", "onResponse: " + response.errorBody().string());
                        if (response.code() == 401)
                            new ShowDialog().showLoggingOutAlertDialog(getActivity());
                        else
                            Toast.makeText(context, "Network error. Please try again later!", Toast.LENGTH_SHORT).show();

                    } catch (Exception ignored) {
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dialog.dismiss();
                verifyEmail.setEnabled(true);
                Toast.makeText(context, "Network error. Please try again later!", Toast.LENGTH_SHORT).show();

            }
        });
    }

    private void showVerificationDialogToUser() {
        new MaterialDialog.Builder(context)
                .title("Information")
                .content("Verification request has been sent successfully. Please check your email to proceed!")
                .canceledOnTouchOutside(true)
                .show();
    }

    /**
     * Stores the session list and sets fetchSessionList only for a successful, non-empty reply.
     * Failures are silent and leave the flag false.
     */
    private void getSessionList() {
        App.vibrantRetrofit().create(SessionAPI.class).getSessionsList().enqueue(new Callback<List<Session>>() {
            @Override
            public void onResponse(Call<List<Session>> call, Response<List<Session>> response) {
                if (response.isSuccessful() && !response.body().isEmpty()) {
                    try {
                        sessionList = response.body();
                        fetchSessionList = true;
                    } catch (Exception ignored) {
                    }
                }
            }

            @Override
            public void onFailure(Call<List<Session>> call, Throwable t) {
            }
        });
    }

    /**
     * Works like getSessionList for districts, except that an unsuccessful reply has its error
     * body logged.
     */
    private void getDistrictList() {
        App.vibrantRetrofit().create(DistrictAPI.class).getDistrictList().enqueue(new Callback<List<District>>() {
            @Override
            public void onResponse(Call<List<District>> call, Response<List<District>> response) {
                if (response.isSuccessful() && !response.body().isEmpty()) {
                    try {
                        districtList = response.body();
                        Log.d("nancy", "onResponse: district ;ist" + districtList.size());
                        fetchDistrictList = true;
                    } catch (Exception ignored) {
                    }
                } else {
                    try {
                        Log.d("nancy", "onResponse:ditsrict error " + response.errorBody().string());
                    } catch (Exception ignored) {
                    }
                }
            }

            @Override
            public void onFailure(Call<List<District>> call, Throwable t) {

            }
        });
    }

    /**
     * Fills the spinner only if the district list has arrived. Otherwise the dialog opens with an
     * empty spinner.
     */
    private void showDistrictDialog() {
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .title("Edit your district name")
                .customView(R.layout.layout_edit_district, true)
                .canceledOnTouchOutside(true)
                .show();
        View v = dialog.getCustomView();
        Spinner spSession = v.findViewById(R.id.spSession);
        FancyButton updateBtn = v.findViewById(R.id.updateBtn);
        if (fetchDistrictList) setDistrictSpinner(districtList, spSession, updateBtn, dialog);


    }

    /**
     * Prepends a "Select District" placeholder with id 0 to a copy of the list. Position 0 hides
     * the update button, and any real pick shows it. For example, districts [A, B] display as
     * [Select District, A, B], and choosing B sends {"district": B's id} through updateProfile.
     */
    private void setDistrictSpinner(List<District> districtList, Spinner sp_session, FancyButton updateBtn, MaterialDialog dialog) {
        // Copy so the placeholder is not added to the cached list on every dialog opening
        List<District> items = new ArrayList<>(districtList);
        items.add(0, new District(0, "Select District"));

        ArrayAdapter<District> districtArrayAdapter = new ArrayAdapter<District>(context, R.layout.layout_spinner_item, items);
        districtArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_session.setAdapter(districtArrayAdapter);

        sp_session.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view1, int position, long id) {
                // The district is captured on each selection, so the rebound click listener sends
                // the one chosen last.
                District district = (District) parent.getItemAtPosition(position);
                if (position == 0) updateBtn.setVisibility(View.GONE);
                else {
                    updateBtn.setVisibility(View.VISIBLE);
                    updateBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Map<String, String> map = new HashMap<>();
                            map.put("district", district.id + "");
                            updateProfile(map, dialog);
                        }
                    });
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                updateBtn.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Builds a two-level picker. The session spinner is filled from the cached list, and picking a
     * session loads its sections into the second spinner. Nothing is filled if the sessions have
     * not arrived yet.
     */
    private void showEDitSEctionDialog() {
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .title("Edit your section")
                .customView(R.layout.layout_edit_section, true)
                .canceledOnTouchOutside(true)
                .show();

        View v = dialog.getCustomView();
        Spinner spSession, spSection;
        FancyButton updateBtn;
        View sectionLayout;
        spSession = v.findViewById(R.id.spSession);
        spSection = v.findViewById(R.id.spSection);
        updateBtn = v.findViewById(R.id.updateBtn);
        sectionLayout = v.findViewById(R.id.sectionLayout);
        if (fetchSessionList) {
            setSessionSpinner(sessionList, spSession, spSection, sectionLayout, updateBtn, dialog);
        }
    }

    /**
     * The placeholder at position 0 hides the section row. A real session reveals the row and
     * requests that session's sections, so each new choice rebuilds the section spinner.
     */
    private void setSessionSpinner(List<Session> sessionList, Spinner sp_session, Spinner spSection, View sectionLayout, FancyButton updateBtn, MaterialDialog dialog) {
        // Copy so the placeholder is not added to the cached list on every dialog opening
        List<Session> items = new ArrayList<>(sessionList);
        items.add(0, new Session(0, "Select Session"));

        ArrayAdapter<Session> sessionArrayAdapter = new ArrayAdapter<Session>(context, R.layout.layout_spinner_item, items);
        sessionArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_session.setAdapter(sessionArrayAdapter);

        sp_session.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Session session = (Session) parent.getItemAtPosition(position);
                if (position == 0) sectionLayout.setVisibility(View.GONE);
                else {
                    sectionLayout.setVisibility(View.VISIBLE);
                    openSectionDialog(session.id, spSection, sectionLayout, updateBtn, dialog);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                sectionLayout.setVisibility(View.GONE);

            }
        });
    }

    /**
     * Opens no new dialog. It looks up the id in the cached session list and fetches sections once
     * per matching entry. An id with no match fetches nothing.
     */
    private void openSectionDialog(int id, Spinner spSection, View sectionLayout, FancyButton updateBtn, MaterialDialog dialog) {
        for (Session session : sessionList) {
            if (session.id == id) {
                fetchSectionList(session.id, spSection, sectionLayout, updateBtn, dialog);
            }
        }
    }

    /**
     * Only a successful, non-empty reply fills the section spinner. An empty list or a failure
     * leaves the spinner's previous contents in place.
     */
    private void fetchSectionList(int id, Spinner spSection, View sectionLayout, FancyButton updateBtn, MaterialDialog dialog) {
        App.vibrantRetrofit().create(SessionAPI.class).getSectionListOfParticularSession(id).enqueue(new Callback<List<Section>>() {
            @Override
            public void onResponse(Call<List<Section>> call, Response<List<Section>> response) {
                if (response.isSuccessful() && !response.body().isEmpty()) {
                    try {
                        setSectionSpinner(response.body(), spSection, sectionLayout, updateBtn, dialog);
                    } catch (Exception ignored) {
                    }
                }
            }

            @Override
            public void onFailure(Call<List<Section>> call, Throwable t) {
            }
        });
    }

    /**
     * Inserts the placeholder directly into the list from the reply. That list comes from a fresh
     * response each time, so placeholders do not accumulate. Position 0 hides the update button; a
     * real section binds it to updateSectionInProfile with that section's id.
     */
    private void setSectionSpinner(List<Section> sectionList, Spinner sp_section, View sectionLayout, FancyButton updateBtn, MaterialDialog dialog) {
        sectionList.add(0, new Section(0, "Select Section"));

        ArrayAdapter<Section> sessionArrayAdapter = new ArrayAdapter<Section>(context, R.layout.layout_spinner_item, sectionList);
        sessionArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_section.setAdapter(sessionArrayAdapter);

        sp_section.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Section section = (Section) parent.getItemAtPosition(position);
                if (position == 0) updateBtn.setVisibility(View.GONE);
                else {
                    updateBtn.setVisibility(View.VISIBLE);
                    updateBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            updateSectionInProfile(section.id, dialog);
                        }
                    });
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                updateBtn.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Sends the section id. On success it caches the returned user and shows its section text.
     * Errors are only logged, but the dialog still closes.
     */
    private void updateSectionInProfile(int id, MaterialDialog dialog) {
        App.vibrantRetrofit().create(ProfileAPI.class).updateSectionInProfile(id).enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                dialog.dismiss();
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        App.db().putObject("USER_LOGIN", response.body());
                        txtSection.setText(response.body().section);
                        Toast.makeText(context, "Section Updated Successfully", Toast.LENGTH_SHORT).show();

                    } catch (Exception ignored) {
                    }
                } else {
                    try {
                        Log.d("nancy", "onResponse: " + response.errorBody().string());
                    } catch (Exception ignored) {
                    }
                }
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(context, "Network error. Please try again later!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends the first and last names separately, but displays the server's full_name from the
     * reply. An unsuccessful reply closes the dialog with no message.
     */
    private void updateNameInProfile(String firstName, String lastName, MaterialDialog dialog) {

        App.vibrantRetrofit().create(ProfileAPI.class).updateNameINProfile(firstName, lastName).enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                dialog.dismiss();
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        // Caching the reply keeps the offline view in step with the new name.
                        App.db().putObject("USER_LOGIN", response.body());
                        fullName.setText(response.body().full_name);
                        Toast.makeText(context, "Name Updated Successfully", Toast.LENGTH_SHORT).show();
                    } catch (Exception ignored) {
                    }
                }
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(context, "Network error. Please try again later!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        // The context is stored before super runs, so it is available from attachment onward,
        // ahead of onCreateView.
        this.context = context;
        super.onAttach(context);
    }
}
