// Stand-in for the OpenFeint SDK's signed-in user.
package com.openfeint.api.resource;

public class CurrentUser {
	public String name;
}
