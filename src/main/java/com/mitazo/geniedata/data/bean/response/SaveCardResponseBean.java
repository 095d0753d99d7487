/*
 * An empty serializable response type; no JSON fields are read into it.
 */
package com.mitazo.geniedata.data.bean.response;

import java.io.Serializable;

public class SaveCardResponseBean implements Serializable {
}
