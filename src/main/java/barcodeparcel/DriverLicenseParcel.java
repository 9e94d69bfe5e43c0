package barcodeparcel;

/** Decoded driver licence. */
public class DriverLicenseParcel {
    public String documentType, firstName, middleName, lastName, gender, addressStreet, addressCity,
            addressState, addressZip, licenseNumber, issueDate, expiryDate, birthDate, issuingCountry;
}
