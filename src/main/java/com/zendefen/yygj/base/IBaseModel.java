package com.zendefen.yygj.base;

import java.io.Serializable;

/**
 * Description: 请求的model层
 */

public interface IBaseModel extends Serializable {
}
