package file.listing;

/**
 * 目录列举的基类
 */
abstract class ListingBase {
}
