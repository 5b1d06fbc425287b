/*
 * Static checks for network input: ports must lie in 1..65535, IPv4 addresses need four
 * dot-separated decimal fields, each 0..255.
 */
package unnamed;

public class  Validator {
	  public static boolean isValidPort(int port) {
		    return (port < 1 || port > 0xFFFF) ? false : true;
		  } 
	  
	  public static boolean isValidIp(String ip) {
			if (ip == null || ip.trim().equals("")) {
				return false;
			}
			String[] part = ip.split("\\.");
			if (part.length == 4){
				for (String numString : part) {
					// The digit regex runs first, so parseInt never sees signs or letters; "010"
					// passes as 10.
					if (!numString.matches("\\d{1,3}") || Integer.parseInt(numString)<0 || Integer.parseInt(numString)>255) {
						return false;
					}
				}
			}else{
				return false;
			}
			return true;		
		}  
	
}
