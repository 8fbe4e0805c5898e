/*
 * Holds one job posting in public fields that JobDatabase serializes to and from JSON with Gson.
 * The constructor copies its arguments, turning a literal "null" text in category, province or
 * city into an empty string.
 */
package app.model;

public class JobDetails {

    public String id;
    public String title;
    public String company;
    public String category;
    public String type;
    public String link;
    public String summary;
    public String deadline;
    public String region;
    public String contact;
    public String email;
    public String phone;
    public String website;
    public int minAge;
    public int maxAge;
    public String country;
    public String province;
    public String city;
    public String address;
    public String photo;
    public String banner;

    /**
     * Arguments come in the order province, city, country, unlike the field order; category,
     * province and city must be non-null, since each is lower-cased before comparison.
     */
    public JobDetails(String id, String title, String cmp, String category, String type, String link,
			String summary, String requirement, String deadline, String region, String contact, String email,
			String phone, String website, int minAge, int maxAge, String province, String city, String country,
					  String address, String photo, String banner) {
        this.id = id;
        this.title = title;
        this.company = cmp;
        // The comparison ignores case, so "NULL" or "Null" also become "", while any other text,
        // including "", is kept as given.
        this.category = category.toLowerCase().equals("null")?"":category;
        this.type = type;
        this.link = link;
        this.summary = summary;
        this.deadline = deadline;
        this.region = region;
        this.contact = contact;
        this.email = email;
        this.phone = phone;
        this.website = website;
        this.minAge = minAge;
        this.maxAge = maxAge;
		// country and the fields after it are stored as passed, with no "null" check.
		this.country = country;
		if(!province.toLowerCase().equals("null")){
			this.province = province;
		}else{
			this.province = "";
		}
        if(!city.toLowerCase().equals("null")){
			this.city = city;
		}else{
			this.city = "";
		}
        this.address = address;
        this.photo = photo;
        this.banner = banner;
    }

	public String getSummary() {
		return summary;
	}

	public String getAddress() {
		return address;
	}

	public String getPhone() {
		return phone;
	}

	public int getMaxAge() {
		return maxAge;
	}

	public int getMinAge() {
		return minAge;
	}
}
