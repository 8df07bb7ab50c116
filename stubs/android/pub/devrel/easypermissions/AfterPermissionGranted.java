// Small stand-in for pub.devrel.easypermissions.AfterPermissionGranted (the EasyPermissions
// library, served here only in an AndroidX build): marks a method without parameters that
// EasyPermissions.onRequestPermissionsResult calls when every permission of the request with
// this code was granted.
package pub.devrel.easypermissions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AfterPermissionGranted {

    int value();
}
