<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>TemplateMgrAction: SUCCESS0</title></head>
<body><h1>TemplateMgrAction: SUCCESS0</h1>
<%@ include file="/pages/wtt/common/actionProperties.jspf" %>
</body></html>
