package signin;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a GoogleSignInAccount from a parcel in which each field is preceded by an int header,
 * and the object header gives the end position.
 */
public final class GoogleSignInAccountCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields absent from the parcel keep these defaults: null, or 0 for field1 and field8.
        String field2 = null;
        String field3 = null;
        String field4 = null;
        String field5 = null;
        String field7 = null;
        String field9 = null;
        Uri uri = null;
        String field11 = null;
        String field12 = null;
        ArrayList scopes = null;
        long field8 = 0;
        int field1 = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The cast keeps only the low 16 bits as the field id. The full header is still passed
            // to each reader.
            switch ((char) header) {
                case 1:
                    field1 = SafeParcelReader.readIntField(parcel, header);
                    break;
                case 2:
                    field2 = SafeParcelReader.readStringField(parcel, header);
                    break;
                case 3:
                    field3 = SafeParcelReader.readStringField(parcel, header);
                    break;
                case 4:
                    field4 = SafeParcelReader.readStringField(parcel, header);
                    break;
                case 5:
                    field5 = SafeParcelReader.readStringField(parcel, header);
                    break;
                case 6:
                    uri = SafeParcelReader.readParcelableField(parcel, header, Uri.CREATOR);
                    break;
                case 7:
                    field7 = SafeParcelReader.readStringField(parcel, header);
                    break;
                case '\b':
                    field8 = SafeParcelReader.readLongField(parcel, header);
                    break;
                case '\t':
                    field9 = SafeParcelReader.readStringField(parcel, header);
                    break;
                case '\n':
                    scopes = SafeParcelReader.readTypedListField(parcel, header, Scope.CREATOR);
                    break;
                case 11:
                    field11 = SafeParcelReader.readStringField(parcel, header);
                    break;
                case '\f':
                    field12 = SafeParcelReader.readStringField(parcel, header);
                    break;
                // Unknown ids are skipped rather than rejected, so a parcel carrying extra fields
                // still loads.
                default:
                    SafeParcelReader.skipField(parcel, header);
                    break;
            }
        }
        // The loop stops at end, and the final position is checked against it here.
        SafeParcelReader.checkHeaderEnd(parcel, end);
        // Arguments follow field-id order 1 to 12, with uri at 6 and scopes at 10.
        return new GoogleSignInAccount(field1, field2, field3, field4, field5, uri, field7, field8, field9, scopes, field11, field12);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new GoogleSignInAccount[i];
    }
}
