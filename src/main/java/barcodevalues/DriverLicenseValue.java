package barcodevalues;

/** A driver licence found in a barcode. */
public final class DriverLicenseValue {
    public final String documentType, firstName, middleName, lastName, gender, addressStreet, addressCity,
            addressState, addressZip, licenseNumber, issueDate, expiryDate, birthDate, issuingCountry;

    public DriverLicenseValue(String documentType, String firstName, String middleName, String lastName,
            String gender, String addressStreet, String addressCity, String addressState, String addressZip,
            String licenseNumber, String issueDate, String expiryDate, String birthDate, String issuingCountry) {
        this.documentType = documentType;
        this.firstName = firstName;
        this.middleName = middleName;
        this.lastName = lastName;
        this.gender = gender;
        this.addressStreet = addressStreet;
        this.addressCity = addressCity;
        this.addressState = addressState;
        this.addressZip = addressZip;
        this.licenseNumber = licenseNumber;
        this.issueDate = issueDate;
        this.expiryDate = expiryDate;
        this.birthDate = birthDate;
        this.issuingCountry = issuingCountry;
    }
}
