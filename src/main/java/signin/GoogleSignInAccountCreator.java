/*
 * Rebuilds a GoogleSignInAccount from a SafeParcel-encoded Parcel. The object header is validated
 * first to learn where the object ends. The loop then reads fields until that position,
 * dispatching on each field's id to the matching typed reader and skipping ids it does not know.
 * After the loop, the position is checked to land exactly on the end, and the collected values go
 * to the account constructor. newArray supplies the typed array that Parcel needs for arrays of
 * accounts.
 */
package signin;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class GoogleSignInAccountCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields absent from the parcel keep these defaults: null, or 0 for versionCode and
        // expirationTimeSecs.
        String id = null;
        String idToken = null;
        String email = null;
        String displayName = null;
        String serverAuthCode = null;
        String obfuscatedIdentifier = null;
        Uri photoUrl = null;
        String givenName = null;
        String familyName = null;
        ArrayList grantedScopes = null;
        long expirationTimeSecs = 0;
        int versionCode = 0;
        // Fields may arrive in any order; if an id repeats, the later value overwrites the earlier
        // one.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps the header's low 16 bits, which are the field id; for example,
            // header 0x00100004 gives id 4 and is read as email. The full header is still passed
            // to each reader.
            switch ((char) header) {
                case 1:
                    versionCode = SafeParcelReader.readIntField(parcel, header);
                    break;
                case 2:
                    id = SafeParcelReader.readStringField(parcel, header);
                    break;
                case 3:
                    idToken = SafeParcelReader.readStringField(parcel, header);
                    break;
                case 4:
                    email = SafeParcelReader.readStringField(parcel, header);
                    break;
                case 5:
                    displayName = SafeParcelReader.readStringField(parcel, header);
                    break;
                case 6:
                    photoUrl = SafeParcelReader.readParcelableField(parcel, header, Uri.CREATOR);
                    break;
                case 7:
                    serverAuthCode = SafeParcelReader.readStringField(parcel, header);
                    break;
                case 8:
                    expirationTimeSecs = SafeParcelReader.readLongField(parcel, header);
                    break;
                case 9:
                    obfuscatedIdentifier = SafeParcelReader.readStringField(parcel, header);
                    break;
                case 10:
                    grantedScopes = SafeParcelReader.readTypedListField(parcel, header, Scope.CREATOR);
                    break;
                case 11:
                    givenName = SafeParcelReader.readStringField(parcel, header);
                    break;
                case 12:
                    familyName = SafeParcelReader.readStringField(parcel, header);
                    break;
                default:
                    // Unknown ids, including 0 and anything above 12, are skipped over so the
                    // remaining fields still parse.
                    SafeParcelReader.skipField(parcel, header);
                    break;
            }
        }
        // Fails the parse if reading overran or stopped short of end.
        SafeParcelReader.checkHeaderEnd(parcel, end);
        // Arguments follow field-id order 1 to 12, with photoUrl at 6 and grantedScopes at 10.
        return new GoogleSignInAccount(versionCode, id, idToken, email, displayName, photoUrl, serverAuthCode,
                expirationTimeSecs, obfuscatedIdentifier, grantedScopes, givenName, familyName);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new GoogleSignInAccount[size];
    }
}
