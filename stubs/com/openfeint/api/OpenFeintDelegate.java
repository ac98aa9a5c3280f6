// Stand-in for the OpenFeint SDK's callback type; the stand-in sends it nothing.
package com.openfeint.api;

public abstract class OpenFeintDelegate {
}
