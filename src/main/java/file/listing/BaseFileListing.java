package file.listing;

/**
 * Package-private abstract layer between ListingBase and FileListing that adds no members.
 */
abstract class BaseFileListing extends ListingBase {
}
