/*
 * Maps names of XML resources to integer IDs held in static fields; a private constructor keeps
 * the class from being instantiated.
 */
package com.dallafen.novelmatthew;

public final class R$xml {
   public static int alex_tt_file_path = 2132082688;
   public static int bd_file_paths = 2132082690;
   public static int camera_file_paths = 2132082691;
   public static int download_install_provider_paths = 2132082692;
   public static int file_paths = 2132082693;
   public static int network_security_config = 2132082696;

   private R$xml() {
   }
}
