/*
 * Backs a screen that creates or edits one address, then submits it to the server. The constructor
 * decides whether this is a new address and pre-fills the two bound text values. Text-change
 * callbacks collect the trimmed description and location. save() checks both, copies them into the
 * bean and sends either an add or an update request, picking one of two request types. Any
 * response shows the server message and closes the screen.
 */
package unnamed;

import android.databinding.ObservableBoolean;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.AddressBean;
import com.selledex.doctor.domain.GMResponse;

public class AddressEditViewModel extends BaseViewModel implements FragmentViewModel {

    /**
     * True when there was no bean, or the bean has an empty id; save() then adds instead of
     * updating, and getTitle() shows the add title.
     */
    public ObservableBoolean isNew = new ObservableBoolean();

    /**
     * desc and location hold only text typed since the screen opened; the constructor fills
     * descText and locationText, not these, so save() sees them empty until the user edits each
     * field.
     */
    private String desc;
    private String location;

    /**
     * Never null after construction: a missing bean is replaced with a fresh one so save() can
     * write into it.
     */
    private AddressBean address;

    public ObservableValue<String> descText = new ObservableValue<String>();
    public ObservableValue<String> locationText = new ObservableValue<String>();

    public AddressEditViewModel(AddressBean address) {
        this.address = address;

        if (this.address == null) {
            this.address = new AddressBean();
            isNew.set(true);
        } else {
            // A bean passed in without an id still counts as new, but its existing text is shown.
            if (TextUtils.isEmpty(this.address.id)) {
                isNew.set(true);
            }

            this.descText.setValue(this.address.desc);
            this.locationText.setValue(this.address.location);
        }
    }

    public void onDescChanged(Editable s) {
        this.desc = s.toString().trim();
    }

    public void onLocationChanged(Editable s) {
        this.location = s.toString().trim();
    }

    public void save(View view) {
        // 详细位置
        if (TextUtils.isEmpty(desc)) {
            ToastUtils.show(R.string.address_edit_desc_hint);
            return;
        }

        // The description is written into the bean before the location is checked, so a failed
        // location check still leaves the new description in the bean.
        address.desc = desc;

        // 所在位置
        if (TextUtils.isEmpty(location)) {
            ToastUtils.show(R.string.address_edit_location_hint);
            return;
        }

        address.location = location;

        // The add call sends no id; the update call adds address.id so the server knows which
        // record to change. lng and lat are sent as the bean already holds them, since this screen
        // never sets them.
        if (isNew.get()) {
            request(1024,
                    ApiManager
                            .getApiService()
                            .addAddress(address.desc,
                                    address.lng,
                                    address.lat,
                                    address.location
                            )
            );
        } else {
            request(1025,
                    ApiManager
                    .getApiService()
                    .updateAddress(address.desc,
                            address.lng,
                            address.lat,
                            address.location,
                            address.id
                    )
            );
        }
    }

    @Override
    public void onBackClick(View view) {
        finish();
    }

    @Override
    public void onResponse(int type, Object obj, GMResponse entity) {
        // Runs for both request types; the screen closes whatever the response carries.
        super.onResponse(type, obj, entity);
        ToastUtils.show(entity.message);
        finish();
    }

    @Override
    public ObservableValue<String> getTitle() {
        // A new value is built on each call from isNew at that moment, so a later change to isNew
        // is not reflected in a value already returned.
        ObservableValue<String> value = new ObservableValue<String>();
        if (isNew.get()) {
            value.setValue(ResourceUtils.getString(R.string.address_add_text));
        } else {
            value.setValue(ResourceUtils.getString(R.string.address_edit_text));
        }
        return value;
    }
}
